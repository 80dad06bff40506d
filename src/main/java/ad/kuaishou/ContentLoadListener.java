/*
 * Listens to content page loads. Load errors and finishes go straight to the content callback.
 * When sub items are enabled, each load start appends placeholder layouts to the page and requests
 * enough draw ads to fill them. The subLayouts and drawAds lists are created once per page in
 * KuaishouAdapter.loadContentPage2 and shared with ContentSubItem and ContentDrawAdListener, which
 * read and fill them by index.
 */
package ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;

import d2.config.model.AdSlot2;

import java.util.ArrayList;
import java.util.List;

public class ContentLoadListener implements KsContentPage.OnPageLoadListener {
    public final AdAdapter.ContentCallback callback;
    public final boolean addSubEnabled;
    public final KsContentPage ksContentPage;
    public final Activity activity;
    /**
     * Placeholder layouts across all loads of this page, in insertion order; a layout's position
     * here is the index its ad takes in drawAds.
     */
    public final List subLayouts;
    public final List drawAds;
    public final AdSlot2 adSlot;

    public ContentLoadListener(KuaishouAdapter adapter, boolean addSubEnabled, KsContentPage ksContentPage, Activity activity,
                               List subLayouts, List drawAds, AdSlot2 adSlot, AdAdapter.ContentCallback callback) {
        this.addSubEnabled = addSubEnabled;
        this.ksContentPage = ksContentPage;
        this.activity = activity;
        this.subLayouts = subLayouts;
        this.drawAds = drawAds;
        this.adSlot = adSlot;
        this.callback = callback;
    }

    @Override
    public void onLoadError(KsContentPage ksContentPage) {
        callback.onLoadError();
    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int itemPosition) {
        callback.onLoadFinish();
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int itemPosition) {
        // addSubEnabled is false when the slot has no sub ad unit id, so no placeholders are added
        // and no ads are requested.
        if (!addSubEnabled) {
            return;
        }
        int subCount = this.ksContentPage.getSubCountInPage();
        if (subCount > 0) {
            List subShowItems = new ArrayList(subCount);
            for (int i = 0; i < subCount; i++) {
                RelativeLayout layout = new RelativeLayout(activity);
                View.inflate(activity, R.layout.d2_view_loading, layout);
                // Taken before the add, so the first layout gets 0 and later loads continue the
                // numbering from where earlier loads stopped.
                final int position = subLayouts.size();
                subLayouts.add(layout);
                subShowItems.add(new ContentSubItem(this, layout, position));
            }
            this.ksContentPage.addSubItem(subShowItems);
        }
        // Requests only the shortfall over all loads: e.g. 3 layouts from a first load plus 2 from
        // a second, with 3 ads already placed, gives 5 - 3 = 2.
        int adCount = subLayouts.size() - drawAds.size();
        if (adCount > 0) {
            AdSdk.getInstance().loadDrawVideoAd(activity, adSlot.getSubAdUnitId(), adCount, new ContentDrawAdListener(this));
        }

    }

}
