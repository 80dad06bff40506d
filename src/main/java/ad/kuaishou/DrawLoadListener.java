/*
 * Turns a batch of loaded SDK draw ads into AdSdk.DrawVideoAd wrappers and passes them to the draw
 * callback in one onAdLoad call. Each wrapper holds the ad's view and a generated id. The same id
 * is given to a DrawInteractionListener on that ad, so later events can be matched to the wrapper.
 * Load failures are reported with a null ad id.
 */
package ad.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mob.adsdk.AdSdk;

import d2.util.IdGenerator;
import d2.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final AdAdapter.DrawCallback callback;
    public final Activity activity;

    public DrawLoadListener(KuaishouAdapter adapter, AdAdapter.DrawCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // A null or empty result becomes error -50001, and onAdLoad is not called.
        if (list == null || list.isEmpty()) {
            callback.onError(null, -50001, StringHelper.decode(""));
            return;
        }
        List<AdSdk.DrawVideoAd> drawVideoAds = new ArrayList<>(list.size());
        for (KsDrawAd ksDrawAd : list) {
            View view = ksDrawAd.getDrawView(activity);
            // Ads that give no view are skipped, so the list passed on can be shorter than the one
            // loaded, or even empty.
            if (view == null) {
                continue;
            }
            String id = IdGenerator.generate();
            ksDrawAd.setAdInteractionListener(new DrawInteractionListener(this, id));
            drawVideoAds.add(new AdSdk.DrawVideoAd() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public void render(ViewGroup container) {
                    // A view can have only one parent, so it is detached first; this lets the same
                    // ad be rendered again into a different container.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void startVideo() {

                }

                @Override
                public void pauseVideo() {

                }

                @Override
                public void resumeVideo() {

                }

                @Override
                public void stopVideo() {

                }

                @Override
                public void destroy() {

                }
            });
        }
        callback.onAdLoad(drawVideoAds);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(null, code, msg);
    }

}
