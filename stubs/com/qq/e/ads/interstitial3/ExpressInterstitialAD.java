package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.express2.VideoOption2;

/**
 * Stand-in for the GDT ad SDK's ExpressInterstitialAD: a network that always fills.
 * loadHalfScreenAD() answers onLoadSuccess on the main thread; showHalfScreenAD shows a dialog
 * with a plain placeholder and a Close button, and closing it (button or back) calls onClose.
 */
public class ExpressInterstitialAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    private ExpressInterstitialAdListener listener;
    private Dialog dialog;

    public ExpressInterstitialAD(Context context, String posId, ExpressInterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Empty body, so the option is dropped; the GDT SDK applies it to the interstitial's video.
     */
    public void setVideoOption(VideoOption2 videoOption) {
    }

    public void loadHalfScreenAD() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadSuccess();
                }
            }
        });
    }

    /**
     * Builds its own dialog here, while the GDT SDK shows its own rendered interstitial.
     */
    public void showHalfScreenAD(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(activity);
        label.setText("Ad " + posId);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        label.setMinHeight((int) (200 * density));
        box.addView(label);
        Button close = new Button(activity);
        close.setText("Close");
        box.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        listener = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
