/*
 * Receives the result of an entry element load and hands the caller either an EntryDrawView
 * wrapping the element or an error.
 */
package ad.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;

import d2.util.StringHelper;

public class EntryLoadListener implements KsLoadManager.EntryElementListener<KsEntryElement> {
    public final AdAdapter.EntryCallback callback;
    public final Activity activity;

    public EntryLoadListener(KuaishouAdapter adapter, AdAdapter.EntryCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onEntryLoad(@Nullable KsEntryElement ksEntryElement) {
        // A null element is reported as -50001, the same code the other load listeners use for an
        // empty result.
        if (ksEntryElement == null) {
            callback.onError(-50001, StringHelper.decode(""));
            return;
        }
        callback.onEntryLoad(new EntryDrawView(this, ksEntryElement));
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }
}
