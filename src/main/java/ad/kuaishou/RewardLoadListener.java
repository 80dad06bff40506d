/*
 * Handles the result of a reward video load by checking the first ad and reporting the load. It
 * then shows that ad at once in the stored activity, with RewardInteractionListener attached. Only
 * the first ad in the list is used.
 */
package ad.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import d2.util.ActivityUtil;
import d2.util.StringHelper;

import java.util.List;

public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final AdAdapter.RewardCallback callback;
    public final boolean[] finished;

    public final Activity activity;

    public RewardLoadListener(KuaishouAdapter adapter, AdAdapter.RewardCallback callback, boolean[] finished, Activity activity) {
        this.callback = callback;
        this.finished = finished;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // finished is a one-element array shared with the caller; when its flag is already set, a
        // late result is dropped without any callback.
        if (finished[0]) {
            return;
        }
        if (list == null || list.isEmpty() || !list.get(0).isAdEnable()) {
            callback.onError(-50001, StringHelper.decode(""));
            return;
        }
        callback.onAdLoad();
        // onAdLoad has already been sent, so if the activity is no longer valid the caller sees a
        // load but no onVideoCached and no show.
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }
        callback.onVideoCached();
        list.get(0).setRewardAdInteractionListener(new RewardInteractionListener(this));
        list.get(0).showRewardVideoAd(activity, null);
    }

}
