package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's ad size (see GDTAdSdk); -2 is wrap content.
 */
public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
