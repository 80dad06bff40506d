/*
 * Shows and hides one shared loading dialog. showLoading and the main-thread part of hitLoading
 * both run on the UI thread, so the field holding the dialog is only touched there.
 */
package com.valdemex.doutoutiao.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mingle.widget.ShapeLoadingDialog;

public class ShapeLoading {

    public static ShapeLoading shapeLoading = null;

    public static ShapeLoading getInstance() {
        if (shapeLoading == null) {
            shapeLoading = new ShapeLoading();
        }
        return shapeLoading;
    }

    private ShapeLoadingDialog shapeLoadingDialog;

    /**
     * 显示加载
     */
    public void showLoading(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A dialog that is still showing is dismissed first, so repeated calls never
                    // stack dialogs and one hitLoading clears the screen.
                    if (shapeLoadingDialog != null) {
                        shapeLoadingDialog.dismiss();
                        shapeLoadingDialog = null;
                    }
                    // The dialog belongs to the given activity; if that activity has already
                    // finished, show can throw, and the catch only prints it.
                    shapeLoadingDialog = new ShapeLoadingDialog.Builder(activity)
                            .loadText("加载中...")
                            .build();
                    shapeLoadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 隐藏加载
     */
    public void hitLoading() {
        // Off the UI thread this is posted there too, so it runs after a showLoading posted before it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::hitLoading);
            return;
        }
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
            shapeLoadingDialog = null;
        }
    }
}
