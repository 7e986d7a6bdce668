package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT ad SDK's ad data (see NativeExpressAD): the pattern type and properties
 * of an ad.
 */
public interface AdData {
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
