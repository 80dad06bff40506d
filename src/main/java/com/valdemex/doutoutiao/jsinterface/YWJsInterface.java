/*
 * Lets JavaScript in a WebView call into the hosting GameYWDetailWebViewActivity. Each
 * @JavascriptInterface method passes the page's request to the activity and returns the result:
 * closing the screen, checking, launching or uninstalling a package, or reading device
 * identifiers. The download methods parse a JSON description with Gson and start the activity's
 * download with a progress callback. They report each stage back to the page by calling its global
 * download_result function. Progress is kept in a volatile field because the callback writes it
 * and the page polls it through getDownloadProgress.
 */
package com.valdemex.doutoutiao.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valdemex.doutoutiao.GameYWDetailWebViewActivity;
import com.valdemex.doutoutiao.MainActivity;

import java.util.function.Consumer;

public class YWJsInterface {

    private Context mContext;
    private GameYWDetailWebViewActivity mActivity;

    public YWJsInterface(Context c, GameYWDetailWebViewActivity activity) {
        mContext = c;
        mActivity = activity;
    }

    /**
     * 关闭当前界面
     */

    @JavascriptInterface
    public void closeCurrentUI() {
        mActivity.closeCurrentUI();
    }

    @JavascriptInterface
    public boolean isInstall(String packageName) {
        return mActivity.checkInstall(packageName);
    }

    @JavascriptInterface
    public boolean launchAppByPackageName(String packageName) {
        // Returns exactly what openApp reports.
        if (mActivity.openApp(packageName)) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void uninstallApplication(String packageName) {
        mActivity.uninstallApplication(packageName);
    }

    @JavascriptInterface
    public String getImei() {
        return GameYWDetailWebViewActivity.getIMEI(mContext, 0);
    }

    @JavascriptInterface
    public String getOaid() {
        return mActivity.getOAID();
    }

    @JavascriptInterface
    public String getImeiAll() {
        return mActivity.deviceIdentity();
    }

    @JavascriptInterface
    public void startDownloadTask(String downloadInfo, String autoInstall) {
        DownloadInfo info = new Gson().fromJson(downloadInfo, DownloadInfo.class);
        // The page receives "start" asynchronously, because invokeJSMethod only posts work to the
        // UI thread.
        invokeJSMethod("download_result","start");
        // Resets progress so a poll right after a new start does not report the previous
        // download's value.
        mProgress = 0;
        Consumer consumer = o -> {
            // Callback values that are not Integer are ignored. Each time the callback reports
            // exactly 100, the page gets "success" before the activity sees the progress.
            if (o instanceof Integer) {
                mProgress = (Integer) o;
                if (mProgress == 100) {
                    invokeJSMethod("download_result","success");
                }
                mActivity.downloadProgress(mProgress);
            }
        };
        mActivity.downloadAPK(info.downloadUrl, consumer);
    }

    @JavascriptInterface
    public void installApp(String downloadInfo) {
        DownloadInfo info = new Gson().fromJson(downloadInfo, DownloadInfo.class);
        // "installed" is sent before install is called, so the page hears it whatever the install
        // outcome.
        invokeJSMethod("download_result","installed");
        MainActivity.mainActivity.install(info.downloadUrl);
    }

    private volatile int mProgress = 0;

    @JavascriptInterface
    public int getDownloadProgress() {
        return mProgress;
    }

    /**
     * Builds a script such as download_result("start"), or download_result() when params is null.
     * params is placed between double quotes as it is, so it must not contain a quote.
     */
    private void invokeJSMethod(final String methodName, String params) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript runs from a task posted to the WebView's own queue, after
                    // the UI-thread hop.
                    mActivity.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder("javascript:");
                            builder.append(methodName).append("(");
                            if (params != null) {
                                builder.append("\"");
                                builder.append(params);
                                builder.append("\"");
                            }
                            builder.append(")");
                            mActivity.getWebView().evaluateJavascript(builder.toString(), null);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the shape Gson fills from the page's JSON. Only downloadUrl is read in this class.
     */
    public class DownloadInfo {
        public String String;
        public String appName;
        public String downloadUrl;
        public String packageName;
    }
}
