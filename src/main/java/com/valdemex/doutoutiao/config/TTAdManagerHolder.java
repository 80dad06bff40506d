/*
 * Static pass-through to TTAdSdk: init forwards the context to the SDK, and get returns the SDK's
 * ad manager, so init has to run before any screen asks for the manager.
 */
package com.valdemex.doutoutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle (CSJ) ad SDK once, at app start, and hands its TTAdManager to the screens.
 */
public class TTAdManagerHolder {

    /** Called from the Application's onCreate; later calls do nothing. */
    public static void init(Context context) {
        TTAdSdk.init(context);
    }

    /** The manager the screens load ads with; null before init. */
    public static TTAdManager get() {
        // Nothing is cached here; each call asks TTAdSdk again.
        return TTAdSdk.getAdManager();
    }
}
