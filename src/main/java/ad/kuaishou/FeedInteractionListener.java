/*
 * Relays the click, show and dislike events of one feed ad to the feed callback under the id
 * generated for that ad; a dislike is reported as onAdClose.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsFeedAd;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    private final String adId;

    private final FeedLoadListener loadListener;

    public FeedInteractionListener(FeedLoadListener loadListener, String adId) {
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
    public void onDislikeClicked() {
        loadListener.callback.onAdClose(adId);
    }

}
