/*
 * Forwards feed clicks on an entry element to the entry callback, passing only the feed type; the
 * entrance type and the clicked view are not used.
 */
package ad.kuaishou;

import android.view.View;

import com.kwad.sdk.api.KsEntryElement;

public class EntryClickListener implements KsEntryElement.OnFeedClickListener {

    private final EntryDrawView drawView;

    public EntryClickListener(EntryDrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public void handleFeedClick(@KsEntryElement.EntranceType int entranceType, int feedType, View contentView) {
        drawView.loadListener.callback.onFeedClick(feedType);
    }

}
