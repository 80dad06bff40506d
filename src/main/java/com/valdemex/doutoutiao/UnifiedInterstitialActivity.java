/*
 * onCreate sets up a full-screen portrait window, builds the ad from the postId extra, sets its
 * video options and asks for a half-screen ad. When the ad loads, the listener shows it at once;
 * when it closes, the activity finishes. The listener reads mExpressInterstitialAD, so the field
 * must be assigned before loadHalfScreenAD runs, which is the order onCreate keeps. onDestroy
 * frees the name that MainActivity.open registered and destroys the ad.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.valdemex.doutoutiao.tools.ManageActivity;

/**
 * Shows a half-screen express interstitial ad over the activity_inside_webview layout, locked to
 * portrait. Screens start it with the extras "postId" (the ad slot) and "type"; it closes with the
 * ad and then frees its name in ManageActivity.
 */
public class UnifiedInterstitialActivity extends AppCompatActivity {

    private static final String TAG = "UnifiedInterstitialActivity";
    private ExpressInterstitialAD mExpressInterstitialAD;
    private boolean mIsLoaded;
    private boolean mIsCached;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant",
            "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // This must run before setContentView; requesting a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        // window and getWindow() are the same object; both forms are used below.
        final Window window = getWindow();
        // Navigation is not made translucent, so the colour set below can show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Asks for layout behind the status and navigation bars, with dark navigation icons.
        final int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        // setNavigationBarColor needs this flag to paint the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        // setSystemUiVisibility replaces every flag, so this discards the value set above. Only
        // LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN remain.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The screen stays in portrait whatever the device's orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after the line above and clears LIGHT_STATUS_BAR again on API 23 and up, so
        // status-bar icons keep their default light colour.
        changStatusIconCollor(false);
        setContentView(R.layout.activity_inside_webview);
        // A missing postId extra arrives here as null and is passed to the ad unchanged.
        initAdManager(getIntent().getStringExtra("postId"));
        // Must come after initAdManager, which creates the object this call configures.
        setVideoOption();
        // This only loads; the ad is shown in onLoadSuccess.
        mExpressInterstitialAD.loadHalfScreenAD();
    }

    /**
     * true sets LIGHT_STATUS_BAR for dark icons and false clears it. Other visibility flags are
     * preserved, and below API 23 this does nothing.
     */
    public void changStatusIconCollor(boolean setDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current flags so only the light-status bit changes; for example,
                // LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN with false becomes LAYOUT_FULLSCREEN
                // alone.
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent's extras, such as postId; onCreate does not run
        // again for it.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initAdManager(String postId) {
        // Releases any ad instance still held before initialising.
        if (mExpressInterstitialAD != null) {
            mExpressInterstitialAD.destroy();
        }
        // The listener reads the field, so it shows whichever instance the field holds when
        // loading ends.
        mExpressInterstitialAD = new ExpressInterstitialAD(this, postId, new ExpressInterstitialAdListener() {
            @Override
            public void onLoadSuccess() {
                // The ad is shown over this activity as soon as it has loaded.
                mExpressInterstitialAD.showHalfScreenAD(UnifiedInterstitialActivity.this);
            }

            @Override
            public void onClose() {
                // Closing the ad ends the screen, which leads to onDestroy freeing the name and
                // the ad.
                finish();
            }
        });
    }

    private void setVideoOption() {
        // Video autoplays only on Wi-Fi and starts muted, while the detail page plays with sound.
        VideoOption2.AutoPlayPolicy autoPlayPolicy = VideoOption2.AutoPlayPolicy.WIFI;
        // This must be set before loadHalfScreenAD, which onCreate calls right after.
        mExpressInterstitialAD.setVideoOption(new VideoOption2.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(autoPlayPolicy)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0)
                .build());
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the name that MainActivity.open registered before starting this screen.
        ManageActivity.getInstance().removeActivity("UnifiedInterstitialActivity");
        if (mExpressInterstitialAD != null) {
            // Releases the ad; the null check covers a destroy that happens before initAdManager
            // ran.
            mExpressInterstitialAD.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
