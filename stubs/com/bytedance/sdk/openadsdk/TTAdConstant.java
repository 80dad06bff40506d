package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's TTAdConstant: the constants the app reads.
 */
public class TTAdConstant {

    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** The scene a reward video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
