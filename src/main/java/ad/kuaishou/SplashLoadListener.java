/*
 * Receives a loaded splash ad and shows it by placing its fragment into the caller's container
 * inside the activity. A missing ad gives -50005, a missing fragment gives -50004, and SDK load
 * errors pass straight through.
 */
package ad.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import d2.util.ActivityUtil;
import d2.util.StringHelper;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {

    public final AdAdapter.SplashCallback callback;

    public final ViewGroup container;

    public final Activity activity;

    public SplashLoadListener(KuaishouAdapter adapter, AdAdapter.SplashCallback callback, ViewGroup container, Activity activity) {
        this.callback = callback;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.callback.onError(code, message);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd == null) {
            callback.onError(-50005, StringHelper.decode(""));
            return;
        }
        Fragment fragment = ksSplashScreenAd.getFragment(new SplashInteractionListener(this));
        if(fragment == null){
            callback.onError(-50004, StringHelper.decode(""));
            return;
        }
        // The fragment, and with it the interaction listener, is set up first; if the activity is
        // no longer valid the splash is dropped with no callback.
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }
        // Fixed view id under which the splash fragment is attached
        container.setId(59244);
        // loadSplashAd only creates this listener for a FragmentActivity, so the cast holds.
        FragmentActivity fragmentAct = (FragmentActivity) activity;
        // replace looks the container up by the id just set, so the container must be in this
        // activity's view hierarchy. commitNowAllowingStateLoss applies the change immediately and
        // does not throw if the activity's state was already saved.
        fragmentAct.getSupportFragmentManager().beginTransaction().replace(59244, fragment).commitNowAllowingStateLoss();

    }
}
