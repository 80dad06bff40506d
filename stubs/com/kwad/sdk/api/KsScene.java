package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's KsScene: the ad position to load for. The stand-in network
 * fills every position alike, so it keeps nothing.
 */
public class KsScene {

    private KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
