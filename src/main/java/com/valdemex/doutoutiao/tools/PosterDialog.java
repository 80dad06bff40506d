/*
 * onCreate inflates the poster layout, wires five buttons and starts a worker thread that
 * downloads the image and posts it back to the ImageView. Every button first plays the click sound
 * through AudioPlay. btnImage hands the URL to DonwloadSaveImg, while the other buttons call into
 * the share screen. A touch outside the window also closes the dialog through the share screen
 * rather than by calling dismiss here.
 */
package com.valdemex.doutoutiao.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;

import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.ShareActivity;
import com.valdemex.doutoutiao.commom.DonwloadSaveImg;
import com.valdemex.doutoutiao.utils.AudioPlay;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a poster image downloaded from the given URL. Its buttons delegate to the static
 * ShareActivity.shareActivity, which must be set while the dialog is shown.
 */
public class PosterDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Written on the worker thread and read in the runnable posted to posterImg, which is queued
     * only after the assignment.
     */
    private Bitmap bitmap;
    /**
     * Used both for the in-dialog download and for the btnImage action.
     */
    private String url;

    public PosterDialog(Context context,String text) {
        super(context);
        mContext = context;
        url = text;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster_layout);
        getWindow().setBackgroundDrawableResource(R.color.transparent1);
        try {
            // The policy applies to the thread running onCreate, here the UI thread, and stays
            // permissive after the dialog closes, so network or disk work on that thread is no
            // longer flagged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            ImageView posterImg = findViewById(R.id.posterImg);
            Button btnSave = findViewById(R.id.btn_save);
            Button btnCancel = findViewById(R.id.btn_cancel);
            Button btnCopy = findViewById(R.id.btn_copy);
            Button btnImage = findViewById(R.id.btn_image);
            Button btnWx = findViewById(R.id.btn_wx);

            btnWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlay.getInstance(mContext).onAudio(mContext);
                    // The surrounding try does not cover click handlers, which run later, so an
                    // exception thrown here reaches the event loop.
                    ShareActivity.shareActivity.shareWX();
                }
            });

            btnImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlay.getInstance(mContext).onAudio(mContext);
                    loadImage(url);
                }
            });

            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlay.getInstance(mContext).onAudio(mContext);
                    ShareActivity.shareActivity.copyText();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlay.getInstance(mContext).onAudio(mContext);
                    ShareActivity.shareActivity.shareImage();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlay.getInstance(mContext).onAudio(mContext);
                    // Cancel asks the share screen to close the dialog instead of calling
                    // dismiss() directly.
                    ShareActivity.shareActivity.disDialog();
                }
            });

            // The download runs on a worker thread so a slow server never blocks the UI. A null
            // bitmap from a non-200 response just leaves the ImageView empty, and an IOException
            // is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bitmap =  getBitmap(url);
                        posterImg.post(new Runnable() {
                            @Override
                            public void run() {
                                posterImg.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
    }

    public void loadImage(String url){
        DonwloadSaveImg downloadSaveImg = new DonwloadSaveImg();
        downloadSaveImg.donwloadImg(mContext,url);
    }

    /**
     * Blocking GET with 5-second connect and read timeouts. Returns null for any status other
     * than 200.
     */
    public  Bitmap getBitmap(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = conn.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which also leaves the
                    // ImageView empty.
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
            return null;
        } finally {
            // disconnect runs on every path, whether the stream was decoded, the status was not
            // 200 or an exception was thrown.
            conn.disconnect();
        }
    }

    /**
     * Static helper: true when the activity is null, finishing, or destroyed; the destroyed check
     * runs only from API 17, where isDestroyed exists.
     */
    public static boolean isDestroy(Activity activity){
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // An outside touch is routed to the share screen's disDialog; super still runs afterwards,
        // so the default handling follows.
        if (isOutOfBounds(getContext(), event)) {
            ShareActivity.shareActivity.disDialog();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Example: with decor width 600 and slop 16, x = 617 counts as outside, while x = 616 and
        // x = -16 do not.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
