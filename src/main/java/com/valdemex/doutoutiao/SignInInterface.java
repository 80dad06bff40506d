/*
 * Lets JavaScript in a WebView start the same WeChat login by forwarding logInWX to the activity.
 */
package com.valdemex.doutoutiao;

import android.webkit.JavascriptInterface;

public class SignInInterface {

    SignInActivity mActivity;

    SignInInterface(SignInActivity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void logInWX() {
        mActivity.loginWX();
    }

}
