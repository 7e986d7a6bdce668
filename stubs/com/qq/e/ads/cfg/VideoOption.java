package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video options (see GDTAdSdk): the placeholder ads play no video,
 * so the options are taken and dropped.
 */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
