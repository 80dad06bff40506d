package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's VideoOption2: how an interstitial's video plays. The stand-in
 * interstitial holds no video, so it is only kept.
 */
public class VideoOption2 {

    private VideoOption2() {
    }

    public enum AutoPlayPolicy {
        WIFI
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
