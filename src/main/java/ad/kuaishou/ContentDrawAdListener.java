/*
 * Receives draw video ads requested by ContentLoadListener and renders each one into the next
 * unfilled placeholder layout of that listener's shared subLayouts list. It records each rendered
 * ad in drawAds at the same index as its layout. Video playback events are forwarded to the
 * content callback with ad type 2. Load errors, clicks and shows are ignored.
 */
package ad.kuaishou;

import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import java.util.List;

public class ContentDrawAdListener implements AdSdk.DrawVideoAdListener {

    private final ContentLoadListener loadListener;

    public ContentDrawAdListener(ContentLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
        for (AdSdk.DrawVideoAd drawVideoAd : list) {
            // drawAds.size() is the first layout that has no ad yet, so ads fill layouts in order
            // and drawAds index i pairs with subLayouts index i, which ContentSubItem relies on;
            // e.g. with 3 layouts and 1 ad already placed, the next ad goes into layout 1.
            final int index = loadListener.drawAds.size();
            // Requests sent while an earlier one was pending can bring more ads than layouts.
            if (index >= loadListener.subLayouts.size()) {
                break;
            }
            drawVideoAd.render((ViewGroup) loadListener.subLayouts.get(index));
            loadListener.drawAds.add(drawVideoAd);
        }
    }

    @Override
    public void onError(String adId, int code, String message) {

    }

    @Override
    public void onAdClick(String adId) {

    }

    @Override
    public void onAdShow(String adId) {

    }

    @Override
    public void onVideoStart(String adId) {
        // Type 2 is the same value toAdType gives content material types 2 and 3.
        loadListener.callback.onVideoStart(adId, 2);
    }

    @Override
    public void onVideoPause(String adId) {
        loadListener.callback.onVideoPause(adId, 2);
    }

    @Override
    public void onVideoResume(String adId) {
        loadListener.callback.onVideoResume(adId, 2);
    }

    @Override
    public void onVideoComplete(String adId) {
        loadListener.callback.onVideoComplete(adId, 2);
    }
}
