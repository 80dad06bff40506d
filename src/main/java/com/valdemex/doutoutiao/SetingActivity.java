/*
 * Settings page that shows the signed-in user's avatar, nickname and id from GameRecord, offers
 * close, back, logout and agreement links, and serves ads when AdRule asks for them. Its callback,
 * run on the UI thread, either opens an interstitial page (type 0) or pauses audio, stops AutoSize
 * and picks one of three rewarded-video loaders at random: RewardVideoAD, TTAdNative or
 * KsLoadManager. Each of those paths hands control back through a close or error callback that
 * resumes audio, restarts AutoSize and clears AdRule.isResume. The static mContext and handler are
 * shared with these callbacks, and ManageActivity's name registry keeps any page from opening
 * twice.
 */
package com.valdemex.doutoutiao;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mingle.widget.ShapeLoadingDialog;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivitySetBinding;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The activity is its own RewardVideoADListener, so onADLoad, onADClose and onError below receive
 * that loader's events. CustomAdapt supplies a design size along the screen height.
 */
public class SetingActivity extends AppCompatActivity implements RewardVideoADListener, CustomAdapt {

    /**
     * Set to the newest instance in onCreate. Listeners, ad callbacks and dialogs use it as their
     * Context and Activity.
     */
    public static Activity mContext;
    /**
     * Used only by showAd to post the video display. onDestroy sets it to null.
     */
    private static Handler handler = new Handler();
    private static String TAG = "SetingActivity";
    private ActivitySetBinding binding;
    private Switch rewardCallbackSwitch;
    private SetingActivity setingActivity;
    private IWXAPI api;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoAD rewardVideoAD;
    /**
     * addVideoAD resets both flags to false before each load. onADLoad and onVideoCached set them.
     */
    private boolean adLoaded, videoCached;
    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Set to true on the first onDownloadActive of a TT ad download. Set back to false when the
     * SDK reports onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(android.graphics.Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        changStatusIconCollor(false);

        // From here on, mContext and setingActivity refer to this instance. The ad callbacks below
        // run their work through mContext.
        mContext = this;
        setingActivity = this;
        // onDestroy clears the shared handler, so a reopened page needs a new one
        if (handler == null) {
            handler = new Handler();
        }

        // The WeChat API object is created and registered here so that logout can unregister it.
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", true);
        api.registerApp("wx_app_id_placeholder");
        // Inflates activity_set and returns the generated binding. Every click listener and
        // profile field below is reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set);
        //关闭
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                // The name is dropped from the registry before finish(), so guards that check for
                // "SetingActivity" let the page open again.
                ManageActivity.getInstance().removeActivity("SetingActivity");
                finish();
            }
        });

        //返回
        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("SetingActivity");
                finish();
            }
        });

        //退出
        binding.frameLogin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                // Logout stores empty strings under "openId" and "imei" rather than removing the
                // keys. commit() writes synchronously, so both values are saved before finish()
                // and jumpLogIn() run.
                SharedPreferences sharedPreferences = getSharedPreferences("saveOpenId", Context.MODE_APPEND);
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putString("openId", "");
                editor.commit();//提交修改


                SharedPreferences sharedPreferencess = getSharedPreferences("saveImei", Context.MODE_APPEND);
                SharedPreferences.Editor editors = sharedPreferencess.edit();//获取编辑器
                editors.putString("imei", "");
                editors.commit();//提交修改

                // MainActivity.mainActivity must already exist here. If it is null, this line and
                // jumpLogIn throw.
                MainActivity.mainActivity.saveIMEI = "";
                api.unregisterApp();
                ManageActivity.getInstance().removeActivity("SetingActivity");
                finish();
                // finish() only schedules the close, so this call still runs afterwards and starts
                // the login flow from MainActivity.
                MainActivity.mainActivity.jumpLogIn();
            }
        });
        //用户服务协议页面
        binding.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpAgreement(0);
            }
        });
        //隐私服务协议页面
        binding.linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpAgreement(1);
            }
        });

        //载入个人资料
        if (GameRecord.getInstance().getGameData() != null) {
            // The avatar URL is decoded twice, once into heads and again in the load call. For
            // example, "%253A" becomes "%3A" and then ":", so a value encoded twice reaches Glide
            // as a plain URL.
            try {
                //修改url编码
                String heads = URLDecoder.decode(GameRecord.getInstance().getGameData().getString("headimage"));
                //加载头像
                Glide.with(this).load(URLDecoder.decode(heads)).into(binding.imgHead);

                binding.labNicName.setText(GameRecord.getInstance().getGameData().getString("nickname"));
                binding.labuserid.setText(GameRecord.getInstance().getGameData().getString("userid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TTAdManagerHolder.get().requestPermissionIfNecessary(this); //申请权限
        ttAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);//申请权限
        // loadAd calls loadRewardVideoAd on this object and relies on it being set here.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        //配置代理逻辑
        AdRule.getInstance().exeMainRule(new CallBackRule() {
            @Override
            public void accept(int type, int from) {
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Random random = new Random();
                                // The random value only picks the interstitial style. For example,
                                // 37 gives 37 % 2 = 1, and 42 gives 0.
                                if (type == 0) {
                                    int ran = random.nextInt(100);
                                    jumpUnifiedInterstitial(ran % 2);
                                } else {
                                    // Before any rewarded video, audio is paused, statistic code 0
                                    // is sent and AutoSize adaptation is stopped. The close and
                                    // error paths of each loader call restart() and resume the
                                    // audio.
                                    AudioPlay.getInstance(mContext).onPause();
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    // roll is 0 to 99. Remainder 0 (34 values, e.g. 42) uses
                                    // RewardVideoAD, remainder 1 (33 values, e.g. 43) uses
                                    // TTAdNative, and remainder 2 (33 values, e.g. 44) uses the Ks
                                    // loader.
                                    int roll = random.nextInt(100);
                                    if (roll % 3 == 0) {
                                        AutoSizeConfig.getInstance().stop(mContext);
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                    } else {
                                        requestRewardAd();
                                    }
                                }
                            } catch (Exception e) {
                                Log.i("", "");
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.i("", "");
                }
            }
        });

    }

    //获取渠道号
    public String getChannelId() {
        // Reads the MTA_CHANNEL meta-data entry from the application's manifest. Returns "" if the
        // package lookup throws NameNotFoundException. Every StatisticsTools call here passes it,
        // with code 0 before a video and code 3 for clicks and finished downloads.
        String channel = "";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;

    }

    /**
     * Only acts on API 23 and up; older versions are left unchanged. true sets
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the platform draw dark status icons, and false
     * clears it, giving light icons.
     */
    public void changStatusIconCollor(boolean isWhiteColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View viewTree = getWindow().getDecorView();
            if (null != viewTree) {
                // The other visibility bits are kept. Only the light-status-bar bit is OR-ed in or
                // masked out with its complement.
                int vis = viewTree.getSystemUiVisibility();
                if (isWhiteColor) {
                    vis |= (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    vis &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                viewTree.setSystemUiVisibility(vis);
            }
        }
    }

    //跳转用户协议页面
    public void jumpAgreement(int ind) {
        // The registry check means repeated taps open a single AgreementActivity. The click
        // handlers pass index 0 for the user agreement and 1 for the privacy page.
        if (!ManageActivity.getInstance().isActivity("AgreementActivity")) {
            ManageActivity.getInstance().addActivity("AgreementActivity");
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("index", ind);
            startActivity(intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see the one that brought the
        // page back to the front.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        // Zero resource ids turn off the transition animation when this page leaves the
        // foreground.
        overridePendingTransition(0, 0);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, including after a full-screen ad activity closes.
        // Audio therefore resumes even if no close callback fired.
        AudioPlay.getInstance(this).onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the registry entry, drops the ad objects and scenes, dismisses any loading dialog
        // and unbinds the views. onCreate recreates the static handler it nulls.
        ManageActivity.getInstance().removeActivity("SetingActivity");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
            shapeLoadingDialog = null;
        }
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
        handler = null;
        ttAdManager = null;
        adSlot = null;
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        if (builders != null) {
            builders = null;
        }

        if (scenes != null) {
            scenes = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true for a null activity, one that is finishing, or, on API 17 and up, one already
     * destroyed. Below API 17 only the first two checks apply.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时重新适配屏幕密度
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public Resources getResources() {
        // Each resource lookup first applies AutoSize's global density and then re-scales this
        // activity's resources to a 667 dp design measured along the height (false means not
        // width-based).
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }

    @Override
    public float getSizeInDp() {
        // Design size for CustomAdapt. Because isBaseOnWidth returns false, the 640 dp is measured
        // along the screen height.
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    //显示加载条
    public void showLoading(){
        // Runs on the UI thread. Any earlier dialog is hidden and dismissed first, so at most one
        // loading dialog is held in shapeLoadingDialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (shapeLoadingDialog !=null){
                        shapeLoadingDialog.hide();
                        shapeLoadingDialog.dismiss();
                        shapeLoadingDialog = null;
                    }

                    shapeLoadingDialog = new ShapeLoadingDialog.Builder(mContext)
                            .loadText("加载中...")
                            .build();
                    shapeLoadingDialog.show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds an AdSlot from codeId alone and loads a TT rewarded video. On load, the ad is stored
     * and showAd is called before the listeners are attached. showAd only posts the display, so
     * both listeners are in place when it runs.
     */
    public void loadAd(String codeId, int orientation) {
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> " + "onError: " + code + ", " + message);
                // A failed load gives back audio, AutoSize and the ad rule here, because no close
                // callback will come.
                onADClose();
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                showAd();

                /*穿广告的回调代码处理*/
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿:Callback --> " + "rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿:Callback --> " + "rewardVideoAd bar click");
                    }

                    //关闭广告
                    @Override
                    public void onAdClose() {
                        AudioPlay.getInstance(mContext).onResume(mContext);
                        AutoSizeConfig.getInstance().restart();
                        AdRule.getInstance();
                        // Every rewarded-video close and error path resets AdRule.isResume to false
                        // after restoring audio and AutoSize.
                        AdRule.isResume = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿:Callback --> " + "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿:Callback --> " + "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active-download event flips the flag. Later progress
                        // events leave it true until onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // A finished download reports code 3, the same code the click callbacks
                        // send.
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "穿:onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });



            }
        });
    }

    public void showAd() {
        // The page closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (isDestroy(this)) {
            onADClose();
            return;
        }
        // The display runs later on the handler's thread. The field is cleared after
        // showRewardVideoAd, so each loaded ad is shown once. If it is null, only an error is
        // logged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> " + "onError: " + ", " + "请先加载广告");

                }
            }
        });
    }

    public void addVideoAD(String ID) {
        // The activity passes itself as the listener, so onADLoad, onADClose and onError below
        // handle this load. Both flags are reset before loadAD, and onADLoad shows the video once
        // it arrives.
        rewardVideoAD = new RewardVideoAD(mContext, ID, this, true);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    public void jumpUnifiedInterstitial(int style) {
        // Opens at most one UnifiedInterstitialActivity at a time. It receives the interstitial
        // position id from GameRecord and style 0 or 1 as "type".
        if (!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            Intent intent = new Intent(mContext, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", style);
            startActivity(intent);
        }
    }

    @Override
    public void onADLoad() {
        // As in showAd.
        if (isDestroy(this)) {
            onADClose();
            return;
        }
        adLoaded = true;
        // The video and page ad types are only logged, with the page type carrying no duration.
        // Other types fall straight through to the validity check.
        if (this.rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (this.rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }

        // adLoaded was set just above, so this only checks that rewardVideoAD is set. SHOWED and
        // OVERDUE return without showing. NONE_CACHE and VALID both reach showAD, so an ad whose
        // video is not cached yet is still shown.
        if (adLoaded && this.rewardVideoAD != null) {
            VideoAdValidity validity = this.rewardVideoAD.checkValidity();
            switch (validity) {
                case SHOWED:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    return;
                case OVERDUE:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    return;
                case NONE_CACHE:
                case VALID:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;
            }
            this.rewardVideoAD.showAD();
        }

    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Each click sends statistic code 3 with the manifest channel.
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        AdRule.getInstance();
        AdRule.isResume = false;
    }

    @Override
    public void onError(AdError adError) {
        // Locale.getDefault() formats the numeric error code with the device's digits.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + msg);
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }

    /**
     * Drops any earlier Ks ad and scene, then builds a new scene from GameRecord's position id
     * with screen orientation 1 and a deep-link back URL. The first ad of a non-empty result list
     * is shown. A null or empty list shows nothing.
     */
    public void requestRewardAd() {
        if (mRewardVideoAd != null)
            mRewardVideoAd = null;
        if (builders != null)
            builders = null;
        if (scenes != null)
            scenes = null;

        // 创建加载请求对象
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback") // 激励视频落地页返回时的deeplinkurl
                .screenOrientation(1);
        scenes = builders.build();
        // 加载激励视频广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 错误回调
                AudioPlay.getInstance(mContext).onResume(mContext);
                // A failed load restores audio, AutoSize and the ad rule here, because
                // onPageDismiss will not be called.
                AutoSizeConfig.getInstance().restart();
                AdRule.isResume = false;
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    realShowPortrait();
                }
            }

        });
    }

    public void realShowPortrait() {
        // A null config makes showRewardVideoAd play with the SDK's default settings.
        showRewardVideoAd(null);
    }

    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // If the ad is missing or isAdEnable() is false, nothing is shown and no interaction
        // listener is set.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // A click on the Ks video sends statistic code 3, the same code as the other
                    // loaders' clicks.
                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                    // 激励视频广告被点击
                }

                @Override
                public void onPageDismiss() {
                    // 落地页被关闭
                    AudioPlay.getInstance(mContext).onResume(mContext);
                    AutoSizeConfig.getInstance().restart();
                    AdRule.getInstance();
                    AdRule.isResume = false;
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // 视频素材出错
                }

                @Override
                public void onVideoPlayEnd() {
                    // 视频播放结束
                }

                @Override
                public void onVideoPlayStart() {
                    // 视频开始播放
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    // 激励视频播放跳过时回调
                }

                @Override
                public void onRewardVerify() {
                    // 激励视频播放结束，奖励有效时回调
                }

                @Override
                public void onRewardStepVerify(int rewardStep, int step) {

                }

            });
            // The listener is attached before playback starts, so onPageDismiss can resume audio,
            // restart AutoSize and reset AdRule.isResume when the page closes.
            mRewardVideoAd.showRewardVideoAd(this, config); //设置激励视频播放参数，并开始播放
        }
    }
}
