/*
 * Relays events of a shown splash ad to the splash callback of its SplashLoadListener. Both the
 * natural end of the splash and a skip are reported as onAdDismiss, so the caller cannot tell them
 * apart. Show errors pass their SDK code and message through.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    private final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        loadListener.callback.onAdClick();
    }

    @Override
    public void onAdShowEnd() {
        loadListener.callback.onAdDismiss();
    }

    @Override
    public void onAdShowError(int code, String message) {
        loadListener.callback.onError(code, message);
    }

    @Override
    public void onAdShowStart() {
        loadListener.callback.onAdShow();
    }

    @Override
    public void onSkippedAd() {
        loadListener.callback.onAdDismiss();
    }

}
