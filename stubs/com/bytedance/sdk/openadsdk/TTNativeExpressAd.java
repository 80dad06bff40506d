package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Pangle ad SDK's TTNativeExpressAd (template ad): its view is a plain
 * placeholder; render() reports it rendered and shown on the main thread. It opens a page when
 * clicked (no download) and has no dislike menu.
 */
public class TTNativeExpressAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Opens a page in a browser when clicked. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final AdSlot adSlot;
    private TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty body, so the callback is dropped; in the Pangle SDK it is tied to the ad's dislike
     * menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Always 2 here, while the Pangle SDK reports the loaded ad's own interaction type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public View getExpressAdView() {
        if (view == null) {
            float density = context.getResources().getDisplayMetrics().density;
            view = new TextView(context);
            view.setText("Ad " + adSlot.getCodeId());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(Color.LTGRAY);
            view.setMinHeight((int) (60 * density));
        }
        return view;
    }

    /**
     * Always reports success; the Pangle SDK renders the template asynchronously and can call
     * onRenderFail instead.
     */
    public void render() {
        final View adView = getExpressAdView();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(adView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
                    listener.onAdShow(adView, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }
}
