/*
 * Relays the interaction and playback events of one draw ad to the draw callback of its
 * DrawLoadListener. Each event is tagged with the id generated for that ad, so the caller can
 * match it to the wrapper whose getId returns the same value.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsDrawAd;

import d2.util.StringHelper;

public class DrawInteractionListener implements KsDrawAd.AdInteractionListener {

    private final String adId;
    private final DrawLoadListener loadListener;

    public DrawInteractionListener(DrawLoadListener loadListener, String adId) {
        this.loadListener = loadListener;
        this.adId = adId;
    }

    @Override
    public void onAdClicked() {
        loadListener.callback.onAdClick(adId);
    }

    @Override
    public void onAdShow() {
        loadListener.callback.onAdShow(adId);
    }

    @Override
    public void onVideoPlayStart() {
        loadListener.callback.onVideoStart(adId);
    }

    @Override
    public void onVideoPlayPause() {
        loadListener.callback.onVideoPause(adId);
    }

    @Override
    public void onVideoPlayResume() {
        loadListener.callback.onVideoResume(adId);
    }

    @Override
    public void onVideoPlayEnd() {
        loadListener.callback.onVideoComplete(adId);
    }

    @Override
    public void onVideoPlayError() {
        // Playback errors carry the fixed code -50003, since this callback receives no error
        // details from the ad.
        loadListener.callback.onError(adId, -50003, StringHelper.decode(""));
    }

}
