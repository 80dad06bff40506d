/*
 * Turns a batch of loaded feed ads into AdSdk.NativeExpressAd wrappers and hands them all to the
 * feed callback at once. Each wrapper holds the ad's view and a generated id, which is shared with
 * that ad's FeedInteractionListener. Null or empty results become error -50001, and SDK errors
 * pass through with a null ad id.
 */
package ad.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mob.adsdk.AdSdk;

import d2.util.IdGenerator;
import d2.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final AdAdapter.FeedCallback callback;
    public final Activity activity;

    public FeedLoadListener(KuaishouAdapter adapter, AdAdapter.FeedCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(null, code, message);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            callback.onError(null, -50001, StringHelper.decode(""));
            return;
        }
        List<AdSdk.NativeExpressAd> nativeExpressAds = new ArrayList<>(list.size());
        for (KsFeedAd ksFeedAd : list) {
            View view = ksFeedAd.getFeedView(activity);
            // Ads that give no view are dropped, so the count passed to onAdLoad can be lower than
            // the number loaded, down to zero.
            if (view == null) {
                continue;
            }
            String id = IdGenerator.generate();
            ksFeedAd.setAdInteractionListener(new FeedInteractionListener(this, id));
            nativeExpressAds.add(new AdSdk.NativeExpressAd() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public void render(ViewGroup container) {
                    // Detach from any previous parent first, because addView throws for a view
                    // that already has one; removeAllViews then leaves this ad as the container's
                    // only child.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void destroy() {
                }
            });
        }
        callback.onAdLoad(nativeExpressAds);
    }

}
