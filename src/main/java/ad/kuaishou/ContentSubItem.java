/*
 * Wraps one placeholder layout as a sub item inserted into the content page, and pauses or resumes
 * the draw ad rendered into that layout as the item's visibility changes.
 */
package ad.kuaishou;

import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;

public class ContentSubItem extends KsContentPage.SubShowItem {

    private final ContentLoadListener loadListener;

    private final RelativeLayout layout;

    private final int index;

    public ContentSubItem(ContentLoadListener loadListener, RelativeLayout layout, int index) {
        this.loadListener = loadListener;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public View instantiateItem() {
        return layout;
    }

    @Override
    public void onPageVisibleChange(boolean visible) {
        // The ad for this slot may not have arrived yet; visibility changes do nothing until
        // drawAds holds more than index entries.
        int drawAdSize = loadListener.drawAds.size();
        if (drawAdSize > index) {
            AdSdk.DrawVideoAd drawVideoAd = (AdSdk.DrawVideoAd) loadListener.drawAds.get(index);
            if (visible) {
                drawVideoAd.resumeVideo();
            } else {
                drawVideoAd.pauseVideo();
            }
        }
    }

    // View type of the inserted draw ad items
    @Override
    public int getItemViewType() {
        return 1423;
    }

}
