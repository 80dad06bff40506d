package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's VideoOption: how a template ad's video plays. The stand-in ads
 * hold no video, so it is only kept.
 */
public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
