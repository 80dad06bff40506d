/*
 * Has no UI of its own: each incoming intent goes to the WeChat API, which calls back onReq or
 * onResp, and the screen then finishes.
 */
package com.valdemex.doutoutiao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.doutoutiao.SignInActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answers to this screen; a granted sign-in passes its code to SignInActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check WeChat's signature.
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", true);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only successful sign-in answers are passed on; cancelled or denied ones are dropped.
        // SignInActivity.signInActivity must be set when this runs.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SignInActivity.signInActivity.sendCode(((SendAuth.Resp) resp).code);
        }
    }
}
