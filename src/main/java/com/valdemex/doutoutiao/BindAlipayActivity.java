/*
 * Collects an Alipay account and real name and posts them with the saved IMEI to the backend's
 * bindAlipay endpoint. On a code of 1 it chains a second request that refreshes the user data held
 * in GameRecord, then closes. Any other code shows the backend's msg as a toast. Both network
 * callbacks are treated as possibly off the UI thread, so every toast and finish is wrapped in
 * runOnUiThread. The screen's name is removed from ManageActivity on every way out.
 */
package com.valdemex.doutoutiao;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valdemex.doutoutiao.databinding.ActivityCashBindBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.Utils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the Alipay account cash-outs are paid to. On success the user info is fetched again, so
 * the screen it returns to shows the bound account.
 */
public class BindAlipayActivity extends Activity {

    private ActivityCashBindBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_bind);
        binding.titleName.setText("绑定支付宝");
        binding.alipayAccount.setText("支付宝账号");
        binding.alipayName.setText("真实姓名");

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(BindAlipayActivity.this).onAudio(BindAlipayActivity.this);
                ManageActivity.getInstance().removeActivity("BindAlipayActivity");
                finish();
            }
        };
        binding.btnClose.setOnClickListener(close);
        binding.TitleBackBtn.setOnClickListener(close);

        // The fields are sent as typed; nothing here checks them, so empty fields reach the
        // backend as empty strings.
        binding.mybind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(BindAlipayActivity.this).onAudio(BindAlipayActivity.this);
                sendBind(binding.editAccount.getText().toString(), binding.editName.getText().toString());
            }
        });
    }

    /**
     * Needs MainActivity.mainActivity to be set, because the IMEI is read from that instance. The
     * request is asynchronous, so this method returns at once.
     */
    public void sendBind(String account, String name) {
        FormBody formBody = new FormBody.Builder()
                .add("imei", MainActivity.mainActivity.saveIMEI)
                .add("alipayaccount", account)
                .add("alipayname", name)
                .build();
        // The route is appended as a query string to HTTPPATH, which MainActivity fills in its
        // onCreate.
        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/UserInfo/bindAlipay", formBody, new CallBack() {
            @Override
            public void accept(String str) {
                try {
                    // Declared final so the UI runnable below can read msg from it.
                    final JSONObject json = new JSONObject(str);
                    // Only code 1 counts as success. If code is missing, getInt throws
                    // JSONException, which is only printed, and the screen stays open with no
                    // message.
                    if (json.getInt("code") == 1) {
                        updateInfo();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString returns an empty string rather than throwing when msg
                                // is absent.
                                Utils.Toast(BindAlipayActivity.this, json.optString("msg"));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the user info that now holds the account, then closes.
     */
    private void updateInfo() {
        // The same saved IMEI identifies the user for the refresh.
        FormBody formBody = new FormBody.Builder().add("imei", MainActivity.mainActivity.saveIMEI).build();
        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/UserInfo/updateInfo", formBody, new CallBack() {
            @Override
            public void accept(String str) {
                try {
                    // Stores the whole response in GameRecord; a body that is not JSON is only
                    // printed.
                    GameRecord.getInstance().setGameData(new JSONObject(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so the success toast shows and the screen
                // closes even when the refreshed data could not be stored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.Toast(BindAlipayActivity.this, "绑定成功");
                        ManageActivity.getInstance().removeActivity("BindAlipayActivity");
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Covers a back press or system finish, which skip both the close listener and updateInfo.
        ManageActivity.getInstance().removeActivity("BindAlipayActivity");
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
        super.onDestroy();
    }
}
