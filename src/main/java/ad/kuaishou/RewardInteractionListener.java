/*
 * Relays the playback and reward events of a shown reward video to the reward callback of its
 * RewardLoadListener; playback start is reported as onAdShow and page dismissal as onAdClose.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsRewardVideoAd;

import d2.util.StringHelper;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    private final RewardLoadListener loadListener;

    public  RewardInteractionListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        loadListener.callback.onAdClick();
    }

    @Override
    public void onPageDismiss() {
        loadListener.callback.onAdClose();
    }

    @Override
    public void onRewardVerify() {
        loadListener.callback.onReward();
    }

    @Override
    public void onVideoPlayEnd() {
        loadListener.callback.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // The SDK's what code becomes the error code, and its extra code is appended to a fixed
        // message text.
        loadListener.callback.onError(what, StringHelper.decode("") + extra);
    }

    @Override
    public void onVideoPlayStart() {
        loadListener.callback.onAdShow();
    }

}
