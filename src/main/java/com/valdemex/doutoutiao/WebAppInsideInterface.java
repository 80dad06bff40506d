/*
 * Gives JavaScript in a WebView access to device data and app actions. Each @JavascriptInterface
 * method either returns a value (IMEI, brand, app key, version, channel) or passes its arguments
 * to the static MainActivity.mainActivity instance, which must already be set when page script
 * calls in. getCustomer is the only method that reshapes its input, packing three strings into one
 * JSON text first.
 */
package com.valdemex.doutoutiao;

import android.os.Build;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInsideInterface {

    @JavascriptInterface
    public String getIMEI() {
        return MainActivity.mainActivity.getIMEI();
    }

    @JavascriptInterface
    public String getBrand() {
        // Read straight from android.os.Build, so unlike getDeviceBrand it does not go through the
        // activity instance.
        return Build.BRAND;
    }

    @JavascriptInterface
    public void shapeWX(String desc, String title, String url, String imgUrl, int tag) {
        // The arguments pass through unchanged and in the same order; the script-facing name
        // shapeWX ends up at share.
        MainActivity.mainActivity.share(desc, title, url, imgUrl, tag);
    }

    @JavascriptInterface
    public void shapeImage(String title, int tag) {
        MainActivity.mainActivity.shapeImage(title, tag);
    }

    @JavascriptInterface
    public void setUserId(int userId) {
        MainActivity.mainActivity.setUserId(userId);
    }

    @JavascriptInterface
    public String getAppKey() {
        return MainActivity.getAppKey();
    }

    @JavascriptInterface
    public void getCustomer(String userId, String name, String icon) {

        // The keys userId, name and icon become one JSON string. If put throws JSONException it is
        // only logged, and conversationWrapper is then never called.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("name", name);
            object.put("icon", icon);
            MainActivity.mainActivity.conversationWrapper(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        return MainActivity.mainActivity.getVersionName();
    }

    @JavascriptInterface
    public String getChannelId() {
        return MainActivity.mainActivity.getChannelId();
    }

    @JavascriptInterface
    public void weixinPay(int tag, int paymentId, String jsonString, String orderCount) {
        MainActivity.mainActivity.weixinPay(tag, paymentId, jsonString, orderCount);
    }

    @JavascriptInterface
    public String getDeviceBrand() {
        return MainActivity.mainActivity.getDeviceBrand();
    }

    @JavascriptInterface
    public boolean checkDownloadApk(String pkg) {
        return false;
    }

    @JavascriptInterface
    public boolean checkPackName(String pkg) {
        return false;
    }

    @JavascriptInterface
    public void installAPK(String apkUrl) {
    }

    @JavascriptInterface
    public void openAppState() {
    }

}
