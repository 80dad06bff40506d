package com.qq.e.ads.interstitial3;

/**
 * Stand-in for the GDT ad SDK's ExpressInterstitialAdListener: the interstitial loaded, and it
 * was closed.
 */
public interface ExpressInterstitialAdListener {
    void onLoadSuccess();

    void onClose();
}
