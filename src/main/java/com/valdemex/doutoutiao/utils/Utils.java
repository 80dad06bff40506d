/*
 * Static helpers with no shared state. isNavigationBarExist and enterVoiceSdk answer through
 * listeners, while the others return at once.
 */
package com.valdemex.doutoutiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.OnNavigationStateListener;

import voicead.VoiceAdSdk;

/**
 * Small helpers: a short toast, the navigation bar's presence and height, and the read-aloud
 * task of the voice-ad SDK.
 */
public class Utils {

    public static void Toast(Context context, String text) {
        // Toast needs a thread with a Looper, such as the UI thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Whether the device draws an on-screen navigation bar at all. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's config_showNavigationBar flag. An id of 0 means the resource is
        // absent, which is read as no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Tells the listener, once the window is laid out, whether the navigation bar shows and its
     * height in px (0 when hidden).
     */
    public static void isNavigationBarExist(Activity activity, final OnNavigationStateListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // Posting waits until the decor view is attached and laid out; before that,
        // getRootWindowInsets returns null.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                // The bottom system inset is taken as the bar height. Null insets count as no bar,
                // with height 0.
                int height = insets == null ? 0 : insets.getSystemWindowInsetBottom();
                listener.onNavigationState(height > 0, height);
            }
        });
    }

    /**
     * Enters the voice-ad SDK's read-aloud task for the channel; callBack gets "1" when the task
     * is done.
     */
    public static void enterVoiceSdk(Activity activity, Activity returnTo, String channelId, final CallBack callBack) {
        VoiceAdSdk.startTask(activity, returnTo, channelId, new VoiceAdSdk.TaskListener() {
            @Override
            public void onTaskDone() {
                callBack.accept("1");
            }
        });
    }
}
