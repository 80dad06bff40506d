/*
 * Runs the WeChat sign-in screen. A button tap, allowed only when the privacy checkbox is ticked,
 * sends an OAuth request through the WeChat SDK, and sendCode later turns the returned code into
 * an access token and openid. getWXUserInfo then fetches the profile, saves the openid to
 * preferences and hands the fields to checkUserInfo, which posts them to the app server with an
 * MD5 keycode. A zero result code leads to requestUserInfo, which loads game data into GameRecord
 * and closes the screen. Network replies arrive in callbacks, so UI work goes through the static
 * signInActivity instance with runOnUiThread.
 */
package com.valdemex.doutoutiao;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.MD5Utils;
import com.valdemex.doutoutiao.databinding.ActivitySigninBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.CheckFile;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity implements CustomAdapt {
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;
    private ActivitySigninBinding binding;
    /**
     * Paired with mRequestCode for a permission request; the result handler below reacts to these
     * only through the first grant result.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.GET_TASKS
    };
    /**
     * Both statics point at the most recently created instance, because onCreate overwrites them
     * each time. Background callbacks use signInActivity to post toasts and finish calls to the UI
     * thread.
     */
    public static Activity mContext;
    public static SignInActivity signInActivity;
    /**
     * Created and registered in onCreate, so loginWX depends on onCreate having already run.
     */
    private IWXAPI api;
    private static final String TAG = "SignInActivity";

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInActivity = this;
        StatusBarUtil.setTransparent(this);
        // Window features must be requested before DataBindingUtil.setContentView below, because
        // they cannot be added once content exists.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        android.view.Window window = getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        // This replaces the whole visibility mask set above, leaving only LAYOUT_FULLSCREEN and
        // LIGHT_STATUS_BAR. The light-status flag is then cleared again by
        // changStatusIconCollor(false), so the final icons are light.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        changStatusIconCollor(false);
        // The same app id is given to createWXAPI and registerApp, and loginWX sends through this
        // registered instance.
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", true);
        api.registerApp("wx_app_id_placeholder");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin);
        // The click listener reads mContext, so it must be set before any tap can arrive.
        mContext = this;
        binding.btnWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays on every tap, even when the unticked privacy checkbox
                // blocks login and only a toast is shown.
                AudioPlay.getInstance(mContext).onAudio(mContext);
                if (binding.cbSing.isChecked()) {
                    loginWX();
                } else {
                    Utils.Toast(mContext, "您未勾选隐私政策");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so a denial of any later permission in the same
        // request shows no toast. An empty result array, as on a cancelled request, counts as a
        // denial.
        if (requestCode == mRequestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(SignInActivity.this, "权限已被用户拒绝", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with the MobclickAgent.onPause call below, so each visible span of this
        // screen is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 配置变化时调用，横屏时重新适配屏幕密度
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // onCreate locks the screen to portrait, so this branch only runs if a landscape
        // configuration is delivered anyway.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, AutoSize treats 640 dp as the design height of this
        // screen.
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public Resources getResources() {
        // This runs on every resource lookup. It first applies the global conversion, then a
        // height-based conversion (false) with a 667 dp design size, and returns the adjusted
        // Resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }

    public void loginWX() {
        // The request asks for the snsapi_userinfo scope, which the later sns/userinfo call in
        // getWXUserInfo relies on.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    public void sendCode(String code) {
        // Exchanges the authorization code for access_token and openid, then chains into
        // getWXUserInfo. The outer catch only covers starting the thread. A reply missing either
        // key throws JSONException and shows the failure toast, and the chain stops there.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=wx_app_id_placeholder"
                            + "&secret=wx_app_secret_placeholder&code=" + code + "&grant_type=authorization_code";

                    OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                        @Override
                        public void accept(String response) {
                            JSONObject resultJson;
                            try {
                                resultJson = new JSONObject(response);

                                String access_token = resultJson.getString("access_token");
                                String openid = resultJson.getString("openid");
                                // getWXUserInfo starts another thread, so every step of the login
                                // chain stays off the UI thread.
                                getWXUserInfo(access_token, openid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                signInActivity.runOnUiThread(() -> Utils.Toast(signInActivity, "微信登陆失败"));
                            }
                        }
                    });

                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getWXUserInfo(String access_token, String openid) {
        // Fetches the WeChat profile and pairs it with the id read through CheckFile. It then
        // saves the openid and passes everything to checkUserInfo. Any missing JSON key, including
        // imei in the channel content, aborts before anything is saved and shows the failure
        // toast.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
                            + "&openid=" + openid;
                    OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                        @Override
                        public void accept(String response) {
                            JSONObject resultJson;
                            try {
                                Log.v("微信用户信息", response);
                                // The content CheckFile returns for the manifest channel id must
                                // parse as JSON with an imei field.
                                String readChannelId = CheckFile.getInstance().getFileContent(signInActivity.getChannelId());
                                JSONObject objChannel = new JSONObject(readChannelId);
                                String OAID = objChannel.getString("imei");
                                resultJson = new JSONObject(response);
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("openid", resultJson.getString("openid"));
                                map.put("nickname", resultJson.getString("nickname"));
                                // The avatar URL is percent-encoded here, so checkUserInfo posts
                                // it in encoded form.
                                map.put("headimgurl", URLEncoder.encode(resultJson.getString("headimgurl")));
                                map.put("sex", resultJson.getString("sex"));
                                // The same id fills both imei and msaOAID, so on this path
                                // checkUserInfo always takes its saveIMEI branch.
                                map.put("imei", OAID);
                                map.put("msaOAID", OAID);
                                // This is stored as an Integer, and checkUserInfo turns it into
                                // text by concatenation: 28 becomes "28".
                                map.put("verSDK", Build.VERSION.SDK_INT);
                                String openId = resultJson.getString("openid");

                                // The openid is committed before the server check, so it stays
                                // stored even when checkUserInfo gets a -1 or -2 reply.
                                @SuppressLint("WrongConstant") SharedPreferences sharedPreferences = getSharedPreferences("saveOpenId", Context.MODE_APPEND);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("openId", openId);
                                editor.commit();

                                checkUserInfo(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                signInActivity.runOnUiThread(() -> Utils.Toast(signInActivity, "微信登陆失败"));
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏字体为黑色或白色
     */
    public void changStatusIconCollor(boolean setDark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so below that the method does
        // nothing. true sets the flag for dark icons, and false clears it for light icons, leaving
        // all other visibility bits as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.view.Window window = getWindow();
            View decorView = window.getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * 检测微信信息提交后台
     */
    public void checkUserInfo(Map<String, Object> userInfo) {
        JSONObject jsonObject = new JSONObject(userInfo);

        String url = MainActivity.HTTPPATH + "?s=/UserInfo/updateWeiXin";
        String openId = (String) userInfo.get("openid");
        String nickName = (String) userInfo.get("nickname");
        String headImg = (String) userInfo.get("headimgurl");
        String sex = (String) userInfo.get("sex");

        String saveIMEI = (String) userInfo.get("imei");
        String msaOAID = (String) userInfo.get("msaOAID");
        String imei;
        String verSDK;

        // msaOAID is used only when the map has no imei entry. In that case the IMEI form field is
        // sent as an empty string.
        if (saveIMEI != null) {
            imei = saveIMEI;
        } else {
            imei = msaOAID;
            saveIMEI = "";
        }

        verSDK = "" + userInfo.get("verSDK");
        // A null channel id, as when the MTA_CHANNEL entry is absent, is appended to the signed
        // text as "null".
        String channelId = getChannelId();

        // The keycode is the lowercase MD5 of Constant.keyAppsecret, imei, SDK version and channel
        // id, joined in that order. With imei "abc", SDK 28 and channel "c1", the hashed text is
        // keyAppsecret followed by "abc28c1".
        String waitMd5 = Constant.keyAppsecret + imei + verSDK + channelId;
        String md5ToString = MD5Utils.md5(waitMd5);
        String keycode = md5ToString.toLowerCase();

        FormBody.Builder builder = new FormBody.Builder()
                .add("openId", openId)
                .add("nickname", nickName)
                .add("headImage", headImg)
                .add("sex", sex)
                .add("IMEI", saveIMEI)
                .add("msaOAID", msaOAID)
                .add("keycode", keycode);

        FormBody formBody = builder.build();
        // Result code 0 continues to requestUserInfo, and -1 and -2 show their toasts on the UI
        // thread. Any other code or an unparsable reply is only logged, which leaves the screen
        // open with no message.
        OKHttpInterface.getInstance().sendPost(url, formBody, new CallBack() {
            @Override
            public void accept(String response) {
                JSONObject resultJson;
                try {
                    Log.i("返回值", response);
                    resultJson = new JSONObject(response);
                    if (resultJson.getInt("code") == 0) {
                        requestUserInfo();
                    } else if (resultJson.getInt("code") == -1) {
                        signInActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Utils.Toast(signInActivity, "微信登陆失败");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (resultJson.getInt("code") == -2) {
                        signInActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Utils.Toast(signInActivity, "您的微信账号已存在，请换其他微信再登录");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
     * 获取用户信息并保存，成功后关闭登录页
     */
    public void requestUserInfo() {
        // Posts the imei held by MainActivity.mainActivity, not the id used in checkUserInfo, so
        // that activity must already exist with saveIMEI set.
        String url = MainActivity.HTTPPATH + "?s=/UserInfo/updateInfo";

        FormBody.Builder builder = new FormBody.Builder()
                .add("imei", MainActivity.mainActivity.saveIMEI);

        FormBody formBody = builder.build();
        OKHttpInterface.getInstance().sendPost(url, formBody, new CallBack() {
            @Override
            public void accept(String response) {
                try {
                    JSONObject levelData = new JSONObject(response);
                    // The whole reply goes to GameRecord. The screen is finished only if
                    // setGameData returns normally. A fastjson error is logged without a toast,
                    // which keeps the user on this screen.
                    GameRecord.getInstance().setGameData(levelData);
                    signInActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // finish is posted to the UI thread, and closing this screen
                                // reveals whichever activity lies beneath it.
                                SignInActivity.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    signInActivity.runOnUiThread(() -> Utils.Toast(signInActivity, "微信登陆失败"));
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取Manifest文件内的meta-data
     */
    public String getChannelId() {
        // Stays empty only when the package lookup fails. Otherwise it holds the MTA_CHANNEL
        // meta-data value, which Bundle.getString returns as null when the key is absent.
        String channelId = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * 跳转主页面
     */
    public void jumpHome() {
        // Closes the screen without any server call, returning to the activity underneath.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this screen cannot
        // be dismissed with the back key. All other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);//true对任何Activity都适用
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
