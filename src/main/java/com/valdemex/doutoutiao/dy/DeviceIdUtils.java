/*
 * Supplies the ids this device reports. getDeviceId gives the same value on every call within one
 * install, whether that value comes from the system setting or from private preferences.
 */
package com.valdemex.doutoutiao.dy;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device ids sent when the device registers with the backend.
 */
public class DeviceIdUtils {

    /** ANDROID_ID, or a random UUID saved on first use when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback UUID lives in the app's private preferences, so clearing app data or
        // reinstalling yields a new one.
        SharedPreferences prefs = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
        id = prefs.getString("uuid", "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            // apply writes asynchronously, but the value is already in memory, so a call made
            // right after returns the same UUID.
            prefs.edit().putString("uuid", id).apply();
        }
        return id;
    }

    /**
     * The OAID comes from the device makers' MSA service, which is not part of this build, so
     * this returns "" (no OAID).
     */
    public static String getMsaOAID(Context context) {
        return "";
    }
}
