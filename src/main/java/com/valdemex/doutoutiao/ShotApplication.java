/*
 * Starts the Pangle SDK and AutoSize once per process, before any activity, and holds one
 * process-wide flag.
 */
package com.valdemex.doutoutiao;

import android.app.Application;

import com.valdemex.doutoutiao.config.TTAdManagerHolder;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * The app's Application: starts the Pangle ad SDK and AutoSize's screen adaptation.
 */
public class ShotApplication extends Application {

    /** True from app start until the first tab update clears it. */
    public static boolean isStart = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before MainActivity calls TTAdManagerHolder.get().
        TTAdManagerHolder.init(this);
        AutoSizeConfig.getInstance().init(this);
    }
}
