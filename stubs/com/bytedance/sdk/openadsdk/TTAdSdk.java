package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's entry point TTAdSdk: init(Context) readies the one
 * TTAdManager and getAdManager() returns it. The stand-in network needs no app id.
 */
public final class TTAdSdk {

    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
