/*
 * Exposes a loaded entry element as an AdSdk.DrawVideoEntry that can be rendered into any
 * container, with clicks routed through EntryClickListener back to the entry callback.
 */
package ad.kuaishou;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsEntryElement;
import com.mob.adsdk.AdSdk;

public class EntryDrawView implements AdSdk.DrawVideoEntry {

    public final EntryLoadListener loadListener;
    public final KsEntryElement element;

    public EntryDrawView(EntryLoadListener loadListener, KsEntryElement element) {
        this.loadListener = loadListener;
        this.element = element;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void render(ViewGroup container) {
        // A fresh entry view is requested on each render. When none is returned the container is
        // left as it was; otherwise the view is detached from any old parent and fills the
        // container.
        View view = element.getEntryView(loadListener.activity, new EntryClickListener(this));
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
