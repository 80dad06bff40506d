/*
 * A portrait screen that shows the user's invitation-reward balance, lets them pick one of three
 * withdrawal tiers and submit a signed withdrawal request. It also plays a rewarded video or
 * interstitial whenever the ad rule fires. onCreate fills the UI from the shared game-data JSON
 * and wires click handlers that share the chosen tier through the field index. It also registers
 * an AdRule callback that picks at random between an interstitial screen and three reward-video
 * networks. sendCash posts the request, and on success updateUI subtracts the returned price from
 * the cached balance. Each ad path ends by restarting AutoSize, resuming audio and clearing
 * AdRule.isResume, undoing the pauses made before the ad was requested.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.donkingliang.imageselector.utils.MD5Utils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivityCashInviteBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.valdemex.doutoutiao.utils.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RewardVideoADListener so this activity itself receives the callbacks of the
 * RewardVideoAD built in addVideoAD. Implements CustomAdapt so getSizeInDp and isBaseOnWidth set
 * the AutoSize design size for this screen.
 */
public class CashInviteActivity extends Activity implements RewardVideoADListener, CustomAdapt {
    /**
     * Log tag used by every Log call in this class except the download logs, which use their own
     * tag.
     */
    private static final String TAG = "CashOutWebViewActivity";
    /**
     * Static reference to the most recently created instance, set in onCreate. Click handlers and
     * ad callbacks use it for AudioPlay and runOnUiThread, so it is null until the first onCreate
     * has run.
     */
    public static Activity mContext;
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        mContext = this;
        cashInviteActivity = this;
        // Must come before setContentView below, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        // Replaces the flags set above rather than adding to them: afterwards only
        // layout-fullscreen and light-status-bar are set. changStatusIconCollor(false) then clears
        // light-status-bar again, leaving only layout-fullscreen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        changStatusIconCollor(false);
        // Starts on tier 0 to match linearCash1 being marked selected further down.
        index=0;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_invite);
        // The close button and the title back button behave the same way: click sound, remove the
        // name from the ManageActivity registry, then finish.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashInviteActivity");
                finish();
            }
        });
        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashInviteActivity");
                finish();
            }
        });
        binding.frameCashRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpCashRecord();
            }
        });
        // sendCash reads the field index itself, so the tier it sends is whatever was last
        // selected, not the argument passed here.
        binding.frameBtnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpCash(index);
            }
        });
        // Both panels start hidden, so neither one shows when there is no game data.
        binding.linear1.setVisibility(View.GONE);
        binding.linear2.setVisibility(View.GONE);
        try {
            // With no game data the balance label keeps its layout text and both panels stay
            // hidden, but the tier handlers below are still wired.
            if (GameRecord.getInstance().getGameData()!=null) {
                // getString throws JSONException when the key is missing. That jumps to the outer
                // catch and skips wiring the three tier handlers.
                binding.labMoney.setText( GameRecord.getInstance().getGameData().getString("invitationmoney")+"元");
                // isNull is true both when the key is absent and when it holds JSON null. Either
                // way the user is treated as unbound: linear1 shows, and its label and image both
                // open the binding screen.
                if (GameRecord.getInstance().getGameData().isNull("alipayaccount")) {
                    binding.linear1.setVisibility(View.VISIBLE);
                    binding.linear2.setVisibility(View.GONE);
                    binding.labbinding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AudioPlay.getInstance(mContext).onAudio(mContext);
                            jumpBind();
                        }
                    });
                    binding.imgbinding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AudioPlay.getInstance(mContext).onAudio(mContext);
                            jumpBind();
                        }
                    });
                } else {
                    // Account present: linear2 shows the bound account's avatar and alipayname
                    // instead of the binding prompt.
                    binding.linear1.setVisibility(View.GONE);
                    binding.linear2.setVisibility(View.VISIBLE);
                    try {
                        // The stored head image is URL-encoded, so it is decoded before Glide
                        // loads it. Any failure here is caught locally, so the tier handlers below
                        // are still wired.
                        String headImage = URLDecoder.decode(GameRecord.getInstance().getGameData().getString("headimage"));
                        Glide.with(this).load(headImage).into(binding.imgHead);
                        binding.labNickName.setText(GameRecord.getInstance().getGameData().getString("alipayname"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Exactly one tier is marked selected at a time, and index (0, 1 or 2) always mirrors
            // that mark. Each handler ignores a tap on the tier already selected, so the click
            // sound plays only when the selection changes.
            binding.linearCash1.setSelected(true);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (index!=0) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index=0;
                        binding.linearCash1.setSelected(true);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(false);
                    }
                }
            });
            binding.linearCash2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (index!=1) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index=1;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(true);
                        binding.linearCash3.setSelected(false);
                    }
                }
            });
            binding.linearCash3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (index != 2) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index=2;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(true);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.recyclerview.setNestedScrollingEnabled(false);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // ttAdManager and mTTAdNative must be set before loadAd runs, since loadAd calls
        // mTTAdNative directly. The ad native is built from the application context rather than
        // from the activity.
        ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // The rule callback may arrive off the UI thread, so all ad work is posted through
        // mContext.runOnUiThread. frequency 0 picks an interstitial screen, with type 0 or 1
        // chosen by the parity of a 0..99 draw. Any other frequency plays a reward video.
        AdRule.getInstance().exeMainRule(new CallBackRule(){
            @Override
            public void accept(int frequency, int randomInt) {
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Random ran = new Random();
                                if (frequency == 0) { //插屏
                                    int rand = ran.nextInt(100);
                                    if (rand % 2 == 0) {
                                        jumpUnifiedInterstitial(0);
                                    } else {
                                        jumpUnifiedInterstitial(1);
                                    }
                                } else {  //视频
                                    // Video network chosen by rand % 3. For example 30 gives 0
                                    // (addVideoAD with the GDT id), 31 gives 1 (loadAd with the
                                    // CSJ id), and 47 gives 2 (requestRewardAd).
                                    int rand = ran.nextInt(100);
                                    // Audio, AutoSize and the statistics ping are handled here,
                                    // before the network is chosen. Each network's close and error
                                    // handlers then undo the audio and AutoSize pauses.
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(),0);
                                    if (rand % 3 == 0) {
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    } else if (rand % 3 == 1) {
                                        loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                    } else {
                                        requestRewardAd();
                                    }
                                }
                            } catch (Exception ex) {
                                Log.i("","");
                            }
                        }
                    });
                } catch (Exception ex) {
                    Log.i("","");
                }
            }
        });
        loadCashConfig();
    }
    /**
     * Reads the MTA_CHANNEL entry from the manifest meta-data. If the package lookup fails it
     * returns the empty string. Bundle.getString returns null when the key is absent.
     */
    public String getChannelId() {
        String channelId = "";
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }
    /**
     * Only acts on API 23 and up. true ORs in the light-status-bar bit (dark icons); false masks
     * out only that bit. For example, vis = FULLSCREEN | LIGHT_STATUS_BAR with false leaves just
     * FULLSCREEN.
     */
    public void changStatusIconCollor(boolean set) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                final int vis = decorView.getSystemUiVisibility();
                if (set) {
                    decorView.setSystemUiVisibility(vis| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility((vis& (~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)));
                }
            }
        }
    }
    /**
     * Set in onCreate and unbound and nulled in onDestroy. Handlers that run after onDestroy would
     * find it null.
     */
    private ActivityCashInviteBinding binding;
    /**
     * Static, so one Handler serves every instance. Its posts run on the looper of the thread that
     * first initialized the class. showAd posts through it, and onDestroy clears its queue.
     */
    private static Handler handler = new Handler();
    public CashInviteActivity cashInviteActivity;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoAD rewardVideoAD;
    private EditText posIdEdt;
    private Switch rewardCallbackSwitch;
    /**
     * Selected withdrawal tier, kept between 0 and 2 by the tier handlers. It indexes the award
     * array in sendCash.
     */
    private int index;
    /**
     * Reset by addVideoAD before each load. adLoaded is set in onADLoad and videoCached in
     * onVideoCached.
     */
    private boolean adLoaded, videoCached;
    boolean isClick = false;
    /**
     * Does nothing without game data. If BindAlipayActivity is already in the registry nothing
     * starts, so repeated taps open at most one binding screen. The name is registered before the
     * activity starts.
     */
    public void jumpBind() {
        if (GameRecord.getInstance().getGameData()==null) { return; }
        if (ManageActivity.getInstance().isActivity("BindAlipayActivity")==false) {
            ManageActivity.getInstance().addActivity("BindAlipayActivity");
            Intent intent = new Intent(this, BindAlipayActivity.class);
            this.startActivity(intent);
        }
    }
    /**
     * Same guard pattern as jumpBind, applied to the withdrawal-record screen CashListActivity.
     */
    public void jumpCashRecord() {
        if (GameRecord.getInstance().getGameData()==null) { return; }
        if (ManageActivity.getInstance().isActivity("CashListActivity")==false) {
            ManageActivity.getInstance().addActivity("CashListActivity");
            Intent intent = new Intent(this, CashListActivity.class);
            this.startActivity(intent);
        }
    }
    /**
     * Any exception from sendCash is caught and logged here, so a failed withdrawal never reaches
     * the click handler.
     */
    public void jumpCash(int index) {
        try {
            sendCash();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Kept as a field only so onDestroy can drop it; each sendCash call builds a new one.
     */
    private FormBody formBody;
    /**
     * userid stays 0 when there is no game data or no userid key, and then no request is sent.
     */
    public void sendCash() {
        int userid = 0;
        if (GameRecord.getInstance().getGameData()!=null) {
            try {
                userid = GameRecord.getInstance().getGameData().getInt("userid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (userid==0) { return; }
        try{
            // Maps index 0, 1 and 2 to the codes 1007, 1008 and 1009, which are what the request
            // actually sends as index.
            int[] award=new int[]{1007,1008,1009};
            String payload;
            // If MainActivity.mainActivity is null this throws a NullPointerException. The outer
            // catch takes it, and no request is made.
            int version_code= Build.VERSION.SDK_INT; String imei =  MainActivity.mainActivity.saveIMEI;
            // Plain string concatenation, because imei is a String. For example imei "abc", SDK 29
            // and userid 15 give "abc2915". The keycode is the lowercase MD5 of
            // Constant.keyAppsecret followed by that payload. Only userId, index and keycode are
            // posted; imei and SDK level enter only through the hash.
            payload = imei+version_code+userid;
            String signSource= Constant.keyAppsecret + payload;
            String keycode= MD5Utils.md5(signSource).toLowerCase();
            formBody=new FormBody.Builder()
                    .add("userId",""+userid)
                    .add("index",""+award[index])
                    .add("keycode",""+keycode)
                    .build();
            // The response callback may run off the UI thread, so toasts and updateUI are posted
            // to it. A response body that is not valid JSON is caught and logged, and the user
            // sees nothing.
            OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/CashOutInfo/onCashInvite", formBody, new CallBack() {
                @Override
                public void accept(String str) {
                    try {
                        JSONObject result = new JSONObject(str);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // code 1 shows success and deducts the returned price. -1 and
                                    // -3 each show their own failure toast. Any other code shows
                                    // the daily-limit toast. If code is missing, getInt throws and
                                    // no toast appears.
                                    if (result.getInt("code") == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    updateUI(result.getInt("price"));
                                                    Utils.Toast(CashInviteActivity.this, "提现成功，请耐心等待审核");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else if (result.getInt("code") == -1) {
                                        Utils.Toast(CashInviteActivity.this, "提现失败，邀请奖励额度不足!");
                                    } else if (result.getInt("code") == -3) {
                                        Utils.Toast(CashInviteActivity.this, "提现失败，请稍后重试!");
                                    } else {
                                        Utils.Toast(CashInviteActivity.this, "今日提现次数已满!");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (com.alibaba.fastjson.JSONException | JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    public void loadCashConfig() {

    }
    /**
     * Updates only the local copy: reads invitationmoney, subtracts the price, writes it back and
     * re-renders. For example 50 - 30 stores 20 and shows "20元". A JSONException leaves the label
     * unchanged.
     */
    public void updateUI(final int pice) {
        try {
            int money = GameRecord.getInstance().getGameData().getInt("invitationmoney") - pice;
            GameRecord.getInstance().getGameData().put("invitationmoney", money);
            binding.labMoney.setText( GameRecord.getInstance().getGameData().getString("invitationmoney")+"元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new RewardVideoAD with this activity as its listener and resets the load flags,
     * then starts the load. Display happens later in onADLoad.
     */
    public void addVideoAD(String GDT) {
        AutoSizeConfig.getInstance().stop(this);
        rewardVideoAD = new RewardVideoAD(this, GDT, this, true);// 传入Activity
        adLoaded = false; isClick = true; videoCached = false;
        // 调用loadAD 方法后再调用 showAD 可以播放广告
        rewardVideoAD.loadAD();
    }
    public void onClickAd(String GDT) { }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }
    @Override
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (rewardVideoAD == null) {
            onADClose();
            return;
        }
        // Marked loaded before the validity check, so the flag stays true even when the ad is then
        // not shown.
        adLoaded = true;
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        if (adLoaded && rewardVideoAD!=null) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            // SHOWED and OVERDUE return without calling showAD. NONE_CACHE and VALID both fall
            // through to showAD, so an ad whose video is not cached yet is still shown.
            switch (validity) {
                case SHOWED: {
                    Log.i(TAG, "onClick: " + validity.getMessage());
                } return;
                case OVERDUE: {
                    Log.i(TAG, "onClick: " + validity.getMessage());
                } return;
                case NONE_CACHE:
                case VALID: {
                    Log.i(TAG, "onClick: " + validity.getMessage());
                } break;
                default:
                    break;
            }
            // 播放激励视频广告
            rewardVideoAD.showAD();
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
    public void onReward(Map<String, Object> info) {
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Statistic type 3 is also sent for a click on the Ks reward ad and when a TT ad download
        // finishes.
        StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * Undoes what the rule callback paused before requesting the video: restarts AutoSize, resumes
     * audio and clears AdRule.isResume. It is also reached from onADLoad and onError, not only
     * from a real close.
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        AdRule.getInstance().isResume=false;
        setJSTaskInfo();
    }

    @Override
    public void onError(AdError error) {
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }
    @SuppressLint("SetJavaScriptEnabled")
    public void setJSTaskInfo() {
    }
    /**
     * Same registry removal and finish as the close buttons, but without the click sound.
     */
    public void onCloseView() {
        ManageActivity.getInstance().removeActivity("CashInviteActivity");
        finish();
    }
    /**
     * The ManageActivity guard keeps two interstitial screens from stacking. The CSJChaPing id
     * goes in as postId, and interstitial (0 or 1) is passed on as type.
     */
    public void jumpUnifiedInterstitial(int interstitial) {
        if(ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")==false) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            Intent intent = new Intent(mContext, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", interstitial);
            startActivity(intent);
        }
    }
    /**
     * The AdSlot carries only the code id; orientation is not read. On a load error it undoes the
     * audio and AutoSize pauses in the same way as onADClose.
     */
    public void loadAd(String code, int orientation) {
        adSlot = new AdSlot.Builder().setCodeId(code).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> onError: " + code + ", " + message);
                AutoSizeConfig.getInstance().restart();
                AudioPlay.getInstance(mContext).onResume(mContext);
                AdRule.getInstance().isResume=false;
            }
            @Override
            public void onRewardVideoCached() { Log.e(TAG, "穿:Callback --> onRewardVideoCached"); }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                // showAd only posts the display to handler. So when this callback runs on that
                // handler's thread, the listeners set below are already attached by the time
                // showRewardVideoAd runs.
                showAd();
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() { Log.d(TAG, "穿:Callback --> rewardVideoAd show"); }
                    @Override
                    public void onAdVideoBarClick() { Log.d(TAG, "穿:Callback --> rewardVideoAd bar click"); }
                    @Override
                    public void onAdClose() {
                        AutoSizeConfig.getInstance().restart();
                        AudioPlay.getInstance(mContext).onResume(mContext);
                        AdRule.getInstance().isResume=false;
                    }
                    @Override
                    public void onVideoComplete() { Log.d(TAG, "穿:Callback --> rewardVideoAd complete"); }
                    @Override
                    public void onVideoError() { Log.e(TAG, "穿:Callback --> rewardVideoAd error"); }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "穿:Callback --> " + logString );
                    }
                    @Override
                    public void onSkippedVideo() { Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo"); }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    // mHasShowDownloadActive becomes true on the first active-download callback
                    // and goes back to false when the download goes idle.
                    @Override public void onIdle() { mHasShowDownloadActive = false; }
                    @Override public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) { mHasShowDownloadActive = true; }
                    }
                    @Override public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }
                    @Override public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }
                    @Override public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
                    }
                    @Override public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "穿:onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }
     /**
      * Shows the stored ad once and then nulls the field, so a second post finds nothing and only
      * logs an error.
      */
     public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> onError: , 请先加载广告");
                }
            }
        });
    }
    @Override
    protected void onPause() {
        // Passing 0 for both animations turns off the transition animation when the screen pauses.
        // MobclickAgent.onPause pairs with the onResume call in onResume.
        overridePendingTransition(0,0);
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        // Runs every time the screen returns to the foreground, including after an ad or
        // interstitial activity closes.
        AudioPlay.getInstance(this).onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        // Removes the registry entry so the screen can be opened again. It then drops the ad, SDK
        // and request references, and unbinds the binding before nulling it.
        ManageActivity.getInstance().removeActivity("CashInviteActivity");
        if (mTTAdNative!=null) {
            mTTAdNative=null;
        }
        if (mttRewardVideoAd!=null) {
            mttRewardVideoAd=null;
        }
        if (rewardVideoAD!=null) {
            rewardVideoAD=null;
        }
        // the handler is static and shared by later instances, so it is only cleared
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if (mRewardVideoAd!=null) {
            mRewardVideoAd=null;
        }
        if (builders!=null){
            builders=null;
        }
        if (scenes!=null) {
            scenes=null;
        }
        if (adSlot!=null) {
            adSlot=null;
        }
        if (formBody!=null) {
            formBody=null;
        }
        if (ttAdManager!=null) {
            ttAdManager=null;
        }
        if (binding!=null) {
            binding.unbind();
        }
        binding=null;
        super.onDestroy();
    }

    private KsRewardVideoAd mRewardVideoAd;
    private boolean mHasShowDownloadActive = false;
    private KsScene.Builder builders;
    private KsScene scenes;
    private TTAdManager ttAdManager;
    private AdSlot adSlot;
    public void requestRewardAd() {
        // Discards any previous ad and scene so each request starts from a fresh KsScene.
        if(mRewardVideoAd!=null){mRewardVideoAd=null;};
        if(builders!=null){builders=null;}
        if(scenes!=null){scenes=null;}
        // The scene takes the id from getKuaiShouVedio, a fixed back URL, and portrait
        // orientation.
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio()).setBackUrl("ksad://returnback").screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scenes = builders.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume=false;
            }
            @Override
            public void onRequestResult(int adNumber) {

            }
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                // Only the first ad in the list is used. A null or empty list shows nothing.
                if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
                    mRewardVideoAd = ksRewardVideoAds.get(0);
                    realShowPortrait();
                }
            }
        });
    }

    /**
     * Passes no play config, so showRewardVideoAd hands null to the SDK.
     */
    public void realShowPortrait() {
        showRewardVideoAd(null);
    }

    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // Shows only when an ad is held and isAdEnable reports true; otherwise nothing happens.
        // Dismissing the page undoes the audio and AutoSize pauses, and a click sends statistic
        // type 3.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
                }
                @Override
                public void onPageDismiss() {
                    AudioPlay.getInstance(mContext).onResume(mContext);
                    AutoSizeConfig.getInstance().restart();
                    AdRule.getInstance().isResume=false;
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayError(int code, int extraCode) {
                }

                @Override
                public void onVideoSkipToEnd(long totalPlayDuration) {
                }

                @Override
                public void onRewardVerify() {
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                }
            });
            mRewardVideoAd.showRewardVideoAd(this, config);
        }
    }

    /**
     * Combined with isBaseOnWidth returning false, AutoSize adapts this activity to a design
     * height of 640 dp.
     */
    @Override
    public float getSizeInDp() {
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
