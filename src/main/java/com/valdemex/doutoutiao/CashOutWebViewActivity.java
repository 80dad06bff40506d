/*
 * Runs the cash-out screen: it shows the balance, the linked payout account, six withdrawal-amount
 * options and a progress bar, and it opens one ad chosen at random each time the screen is
 * created. onCreate sets up the window and click handlers and reads progress from GameRecord's
 * subject JSON. It then asks AdRule for a decision: type 0 starts an interstitial activity, and
 * any other type pauses audio and AutoSize and loads a reward video from one of three SDKs. Every
 * close or load-error path of those ads resumes audio, restarts AutoSize and clears AdRule's
 * isResume flag. onResume refills the screen from GameRecord's game data through updateUI.
 * ManageActivity's name registry keeps each target screen from being started twice.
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
import android.os.Looper;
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
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivityCurrencyWebviewBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.FormBody;

import org.json.JSONException;

/**
 * Implements RewardVideoADListener, so the onAD*, onVideo*, onReward and onError callbacks below
 * come from the RewardVideoAD built in addVideoAD. Implements CustomAdapt, so isBaseOnWidth and
 * getSizeInDp set the AutoSize baseline for this screen.
 */
public class CashOutWebViewActivity extends Activity implements RewardVideoADListener, CustomAdapt {



    private CashOutWebViewActivity cashOutActivity;
    private ActivityCurrencyWebviewBinding binding;
    /**
     * Static and reassigned in each onCreate, so it points at the most recently created instance.
     * The ad callbacks and click handlers use it as their Context.
     */
    public static Activity mContext;
    /**
     * Selected withdrawal option, 0 to 5. jumpCash maps it to a type code, and updateUI resets it
     * to 0 on every resume.
     */
    private int index;
    //穿山甲广告
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive= false;
    private EditText posIdEdt;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Static, so every instance shares it. It is created on the main thread in onCreate, and
     * showAd posts to it.
     */
    private static Handler handler =new Handler();
    private Switch rewardCallbackSwitch;

    private static final String TAG = "CashOutWebViewActivity";
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;
    /**
     * Set by addVideoAD and cleared by sendClickAd, so at most one click report is posted per
     * RewardVideoAD load.
     */
    boolean isClick = false;
    /**
     * Kept only so onDestroy can drop the last request body built by sendClickAd.
     */
    private FormBody formBody;

    private AdSlot adSlot;

    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;

/******************************************************************************
 *                                生命周期                                     *
 ******************************************************************************/
    protected void onStart() {

        super.onStart();

    }

    /**
     * Order matters here: requestWindowFeature must run before setContentView, which happens
     * further down through DataBindingUtil.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparent(this);
        mContext=this;
        cashOutActivity=this;

        // handler 在 onDestroy 中被置空，重新进入时需重建
        if (handler == null) {
            handler = new Handler();
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window _window = getWindow();

        //进行透明虚拟按键处理.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        _window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _window.setNavigationBarColor(Color.BLACK);
        }

        // setSystemUiVisibility replaces the whole flag set, so after this call only
        // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR remain from the two calls.
        // changStatusIconCollor(false) then clears LIGHT_STATUS_BAR on API 23 and up.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /**
         * 设置显示窗口为正竖屏
         * */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        changStatusIconCollor(false);

        index = 0;//选择金额下标


        // binding must exist before any of the listeners below, and before updateUI, which
        // onResume calls after this method returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency_webview);


        // The close button and the title back button behave the same way: they play the click
        // sound, drop this screen's name from ManageActivity, then finish.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashOutWebViewActivity");
                finish();
            }
        });

        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashOutWebViewActivity");
                finish();
            }
        });

        binding.frameCashRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpCashRecord();
            }
        });

        binding.frameCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpCash(index);
            }
        });
        // The card and the button both request a withdrawal for whichever option is currently
        // selected.
        binding.frameBtnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                jumpCash(index);
            }
        });

        // Both account rows start hidden. updateUI shows exactly one of them once game data is
        // present.
        binding.linear1.setVisibility(View.GONE);
        binding.linear2.setVisibility(View.GONE);

        if (GameRecord.getInstance().getSubjectJson()!=null){

            try {
                binding.labTips.setText(GameRecord.getInstance().getSubjectJson().getString("tipsNum"));
                new DecimalFormat("0.00");
                // The cast applies to yesTimes, so the division is done in floating point. For
                // example, yesTimes 3 and cashTips 8 give 0.375 × 100 = 37.5, which the int cast
                // truncates to 37. If cashTips is 0, the result is infinite (or NaN when yesTimes
                // is also 0), and the cast yields Integer.MAX_VALUE or 0.
                double percent=(double) GameRecord.getInstance().getSubjectJson().getInt("yesTimes")/GameRecord.getInstance().getSubjectJson().getInt("cashTips")*100;
                int progress= (int) percent;

                binding.progressBar.setProgress(progress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        binding.recyclerview.setNestedScrollingEnabled(false);

        TTAdManagerHolder.get().requestPermissionIfNecessary(CashOutWebViewActivity.this);
        ttAdManager = TTAdManagerHolder.get();
        // 也可以使用ttAdManager.requestPermissionIfNecessary(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(CashOutWebViewActivity.this);
        //Step2:通过TTAdManager获取TTAdNative对象；
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());


        // AdRule may call back on any thread. All view and SDK work is therefore moved to the UI
        // thread, and every exception from it is swallowed.
        AdRule.getInstance().exeMainRule(new CallBackRule(){
            @Override
            public void accept(int type,int code){
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Random random = new Random();
                                if (type == 0){
                                    int i = random.nextInt(100);
                                    // nextInt(100) yields 50 even and 50 odd values, so the
                                    // interstitial screen gets type 0 or 1 with equal odds.
                                    jumpUnifiedInterstitial(i % 2);
                                }else {

                                    // Audio and AutoSize are paused while the full-screen ad runs.
                                    // They are resumed in the close callbacks onPageDismiss,
                                    // onAdClose and onADClose, and in the three load errors.
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    // Sends statistics code 0 with the manifest channel before any
                                    // ad network is tried.
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(),0);

                                    int i = random.nextInt(100);
                                    // Of the 100 values from nextInt(100), 34 have remainder 0, 33
                                    // have remainder 1 and 33 have remainder 2. The three SDKs are
                                    // therefore picked at about 34%, 33% and 33%.
                                    if (i % 3 == 0) {
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    } else if (i % 3 == 1) {

                                        loadAd(GameRecord.getInstance().getCSJVedio(),1);

                                    } else {

                                        requestRewardAd();

                                    }
                                }
                            }catch (Exception e){
                                Log.i("","");
                            }
                        }
                    });
                }catch (Exception e){
                    Log.i("","");
                }
            }
        });
    }

    /**
     * Reads the MTA_CHANNEL string from the application's manifest meta-data. If the package
     * lookup fails, it logs the error and returns the empty string.
     */
    public String getChannelId(){

        String channelid="";

        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channelid = appInfo.metaData.getString("MTA_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelid;

    }


    /**
     * Passes null for the play config, so the loaded ad is shown without a KsVideoPlayConfig.
     */
    public void realShowPortrait() {
        showRewardVideoAd(null);
    }


    private void showRewardVideoAd(KsVideoPlayConfig configPortrait) {
        // Shows nothing unless requestRewardAd has stored an ad and the SDK still reports it as
        // enabled.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // The listener is attached before showRewardVideoAd so that the click and dismiss
            // events of this showing are received.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {

                    // A click on this ad sends statistics code 3, the same code the other two SDKs
                    // send on a click or a finished download.
                    StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
                }

                @Override
                public void onPageDismiss() {
                    // Dismissal is this SDK's close event. It undoes the audio and AutoSize pause
                    // made before the ad was requested.
                    AudioPlay.getInstance(mContext).onResume(mContext);
                    AutoSizeConfig.getInstance().restart();

                    AdRule.getInstance().isResume = false;

                }

                @Override
                public void onVideoPlayError(int i, int i1) {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onRewardVerify() {

                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            mRewardVideoAd.showRewardVideoAd(this, configPortrait);
        }
    }

    /**
     * Builds an AdSlot that carries only the code id and loads one reward video. The ad is shown
     * as soon as it loads, through showAd. The orientation argument is not read here.
     */
    public void loadAd(String codeId,int orientation){

        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error gives back the AutoSize, AdRule and audio state taken before the
                // request, because no close callback follows it.
                Log.e("CashOutWebViewActivity","穿:Callback --> "+"onError: " + code + ", " + message);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
                AudioPlay.getInstance(mContext).onResume(mContext);
            }

            //视频广告的资源已缓存到本地
            @Override
            public void onRewardVideoCached() {
                Log.e("CashOutWebViewActivity","穿:Callback --> " + "onRewardVideoCached");
            }

            //视频广告的资源加载完毕，比如: 视频URL等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("CashOutWebViewActivity","穿:Callback --> onRewardVideoAdLoad");
                // Stored in the field because showAd reads the ad from there rather than from this
                // parameter.
                mttRewardVideoAd=ad;


                // The show is posted to the handler instead of run inline. When this callback runs
                // on the main thread, the interaction and download listeners set just below are
                // therefore attached before the ad is shown.
                showAd();

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("CashOutWebViewActivity","穿:Callback --> " + "rewardVideoAd show");


                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("CashOutWebViewActivity","穿:Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // The normal end of this SDK's ad. It restores the same state as onError
                        // above.
                        AutoSizeConfig.getInstance().restart();
                        AdRule.getInstance().isResume = false;

                        AudioPlay.getInstance(mContext).onResume(mContext);

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("CashOutWebViewActivity","穿:Callback --> " + "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("CashOutWebViewActivity","穿:Callback --> " + "rewardVideoAd error");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("CashOutWebViewActivity","穿:Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {


                    }
                });
                // Tracks downloads started from the ad. A finished download sends statistics code
                // 3, and the other events only log.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "穿:onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "穿:onDownloadFailed=="+"totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        Log.d("DML", "穿:onDownloadFinished=="+"totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);

                        StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.d("DML", "穿:onInstalled=="+",fileName="+fileName+",appName="+appName);
                    }
                });
            }
        });
    }

    /**
     * Shows the stored reward ad once, on the handler's thread. If no ad is stored, it logs
     * instead of showing.
     */
    public void showAd(){

        // onDestroy nulls the static handler, and a load may still answer after the screen closed
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing the field means a second post, or a later showAd call, cannot show
                    // the same ad again.
                    mttRewardVideoAd = null;
                } else {
                    Log.e("CashOutWebViewActivity","load ad --> " + "onError: " + ", " + "请先加载广告");
                }
            }
        });

    }

    /**
     * Drops any ad, builder and scene from an earlier request, so each call builds a fresh scene
     * from GameRecord's current id.
     */
    public void requestRewardAd(){

        if(mRewardVideoAd!=null){

            mRewardVideoAd=null;
        }

        if(builders!=null){

            builders=null;
        }

        if(scenes!=null){

            scenes=null;
        }

        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback")
                .screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scenes=builders.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {

                // Only the first ad in the list is used. A null or empty list shows nothing.
                if(list!=null) {
                    if (list.size() > 0) {
                        mRewardVideoAd = list.get(0);
                        realShowPortrait();
                    }
                }
            }
        });
    }

    /**
     * Runs on every onResume. It fills the balance and account rows from GameRecord's game data,
     * then resets the amount selection to the first option. A JSONException, for example from a
     * missing money key, skips the rest of the method, including the selection reset and the
     * option listeners.
     */
    public void updateUI(){

        try {
            if(GameRecord.getInstance().getGameData()!=null){

                binding.labMoney.setText(GameRecord.getInstance().getGameData().getString("money"));

                // isNull is true for a missing key as well as a JSON null, so getString is reached
                // only when the key holds a value. An empty account string counts as not linked.
                if (GameRecord.getInstance().getGameData().isNull("alipayaccount") || GameRecord.getInstance().getGameData().getString("alipayaccount").equals("")) {

                    binding.linear1.setVisibility(View.VISIBLE);
                    binding.linear2.setVisibility(View.GONE);

                    // The link text and the image both open the bind screen.
                    binding.labbinding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AudioPlay.getInstance(mContext).onAudio(mContext);
                            jumpBind();

                        }
                    });
                    binding.imgbinding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AudioPlay.getInstance(mContext).onAudio(mContext);
                            jumpBind();
                        }
                    });

                } else {

                    binding.linear1.setVisibility(View.GONE);
                    binding.linear2.setVisibility(View.VISIBLE);
                    try {

                        String headImageUrl = GameRecord.getInstance().getGameData().getString("headimage");
                        // The head image URL is stored encoded, and it is decoded before Glide
                        // loads it. Any failure here leaves the head image and nickname unchanged
                        // but does not hide the account row.
                        String mImage = java.net.URLDecoder.decode(headImageUrl);

                        Glide.with(this).load(mImage).into(binding.imgHead);

                        binding.labNickName.setText(GameRecord.getInstance().getGameData().getString("alipayname"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Selection always restarts at option 0 on resume, so a choice made before leaving the
            // screen is not kept.
            index = 0;
            binding.linearCash1.setSelected(true);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);

            binding.linearCash1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already selected does nothing, not even the click
                    // sound. Each of the six listeners sets index and marks exactly one option as
                    // selected.
                    if(index!=0) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 0;
                        binding.linearCash1.setSelected(true);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(false);
                        binding.linearCash4.setSelected(false);
                        binding.linearCash5.setSelected(false);
                        binding.linearCash6.setSelected(false);
                    }
                }
            });

            binding.linearCash2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index!=1) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 1;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(true);
                        binding.linearCash3.setSelected(false);
                        binding.linearCash4.setSelected(false);
                        binding.linearCash5.setSelected(false);
                        binding.linearCash6.setSelected(false);
                    }
                }
            });

            binding.linearCash3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index!=2) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 2;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(true);
                        binding.linearCash4.setSelected(false);
                        binding.linearCash5.setSelected(false);
                        binding.linearCash6.setSelected(false);
                    }
                }
            });

            binding.linearCash4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index!=3) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 3;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(false);
                        binding.linearCash4.setSelected(true);
                        binding.linearCash5.setSelected(false);
                        binding.linearCash6.setSelected(false);
                    }
                }
            });

            binding.linearCash5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index!=4) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 4;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(false);
                        binding.linearCash4.setSelected(false);
                        binding.linearCash5.setSelected(true);
                        binding.linearCash6.setSelected(false);
                    }
                }
            });

            binding.linearCash6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index!=5) {
                        AudioPlay.getInstance(mContext).onAudio(mContext);
                        index = 5;
                        binding.linearCash1.setSelected(false);
                        binding.linearCash2.setSelected(false);
                        binding.linearCash3.setSelected(false);
                        binding.linearCash4.setSelected(false);
                        binding.linearCash5.setSelected(false);
                        binding.linearCash6.setSelected(true);
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and up, set true adds LIGHT_STATUS_BAR (dark status bar icons) and false removes
     * it. Other flags are kept because it edits the current value instead of replacing it. Below
     * API 23 it does nothing.
     */
    public void changStatusIconCollor(boolean set) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (set) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }

        }
    }

    public void onClickAd(String MsgCode){


    }

    /**
     * Without game data it returns at once. Otherwise the name is registered with ManageActivity
     * before the bind screen starts, so repeated taps while that name is registered start nothing.
     */
    public void jumpBind(){

        if(GameRecord.getInstance().getGameData()==null){

            return;
        }

        if(!ManageActivity.getInstance().isActivity("BindAlipayActivity")) {
            ManageActivity.getInstance().addActivity("BindAlipayActivity");

            Intent intent = new Intent(this, BindAlipayActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Same guard and order as jumpBind, for the withdrawal record screen.
     */
    public void jumpCashRecord(){

        if(GameRecord.getInstance().getGameData() == null){

            return;
        }

        if(!ManageActivity.getInstance().isActivity("CashListActivity")) {
            ManageActivity.getInstance().addActivity("CashListActivity");

            Intent intent = new Intent(this, CashListActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Maps the selected option to a type code and passes it to CashActivity as the index extra.
     * For example, position 1 sends 1007 and position 2 sends 1002.
     */
    public void jumpCash(int position){

        try {

            if(!ManageActivity.getInstance().isActivity("CashActivity")) {
                // 各提现金额选项对应的类型
                int indexs[]=new int[]{
                        1001,
                        1007,
                        1002,
                        1003,
                        1005,
                        1006,
                };

                Intent intent = new Intent(this, CashActivity.class);
                // A position outside 0 to 5 throws ArrayIndexOutOfBoundsException here. The catch
                // below logs it, and CashActivity is neither registered nor started.
                intent.putExtra("index", indexs[position]);


                ManageActivity.getInstance().addActivity("CashActivity");

                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //添加激励视频广告
    public void addVideoAD(String postId){


        // This activity is passed as the listener, so onADLoad, onError, onADClick and onADClose
        // below handle this load.
        rewardVideoAD = new RewardVideoAD(this, postId, this, true);

        adLoaded = false;
        // Arms sendClickAd for this load, so the first click on this ad posts one report.
        isClick = true;
        videoCached = false;

        rewardVideoAD.loadAD();

    }

    /**
     * Starts the interstitial screen with the id from getCSJChaPing and the 0 or 1 type chosen in
     * onCreate. The ManageActivity name keeps it from opening twice.
     */
    public void jumpUnifiedInterstitial(int type){

        if(!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")){

            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            Intent intent = new Intent(mContext, UnifiedInterstitialActivity.class);
            intent.putExtra("postId",GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type",type);
            startActivity(intent);
        }

    }



/******************************************************************************
 *                                激励视频接口回调                                     *
 ******************************************************************************/

    // 手机屏幕发生 正竖 --> 横屏 或 横屏 --> 正竖 方法会被调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is locked to portrait in onCreate, so this branch runs only if a landscape
        // configuration still reaches the activity.
        super.onConfigurationChanged(newConfig);
        //获取当前屏幕方向为横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //如果以高作为基准进行适配，则需要调用下面这句
            AutoSize.autoConvertDensityOfGlobal(this);
        }

    }

    // 此方法配置屏幕参数 [全局调用]
    @Override
    public Resources getResources() {

        // Runs on every resource lookup. It applies the global density first and then this
        // screen's own density: 667 dp with isBaseOnWidth false, which makes height the baseline.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);  //如果没有自定义需求用这个方法
        return super.getResources();
    }

    //是否以宽度为基准的开关
    @Override
    public boolean isBaseOnWidth() {
        // false makes getSizeInDp the design height rather than the width.
        return false;
    }

    // 返回需要适配的尺寸 -> 单位dp
    @Override
    public float getSizeInDp() {
        // Design size in dp that CustomAdapt hands to AutoSize. Note that getResources converts
        // with 667 instead.
        return 640;
    }

    // 广告加载成功回调
    @Override
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (rewardVideoAD == null) {
            onADClose();
            return;
        }
        // Set true just before it is tested, so the validity check below runs on every load that
        // reaches this line.
        adLoaded = true;
        // 0: 视频类激励广告, 1: 页面类激励广告
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = "
                    + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        if (adLoaded) {
            if (rewardVideoAD != null) {

                VideoAdValidity validity = rewardVideoAD.checkValidity();
                // SHOWED and OVERDUE return without showing the ad. NONE_CACHE and VALID fall
                // through to showAD, so an ad whose video is not cached yet is still shown.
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
                    default:
                        break;
                }
                rewardVideoAD.showAD();

            }
        }

    }

    //广告加载失败回调
    @Override
    public void onError(AdError adError) {
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }

    @Override
    public void onVideoCached() {
        // Set by the SDK once the video file is cached. addVideoAD resets it to false for each new
        // load.
        videoCached = true;
        Log.i(TAG, "onVideoCached");

    }

    // 激励视频数据返回校验服务器是否发放奖励的回调
    @Override
    public void onReward(Map<String, Object> map) {

    }


    //广告显示回调
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");

    }

    @Override
    public void onADExpose() {

        Log.i(TAG, "onADExpose");

    }



    /**
     * The zero animations remove the exit transition. MobclickAgent is paused before super, in the
     * same order onResume reverses.
     */
    protected void onPause() {
        overridePendingTransition(0, 0);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Audio is resumed on every return to this screen, and also when no ad was shown.
        AudioPlay.getInstance(this).onResume(this);

        // Refreshes balance, account rows and selection. binding is already set by onCreate, which
        // runs before the first onResume.
        updateUI();

        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Removing the name lets ManageActivity allow this screen again. The references below are
     * released, and the static handler nulled here is recreated by onCreate or showAd.
     */
    @Override
    protected void onDestroy() {
        ManageActivity.getInstance().removeActivity("CashOutWebViewActivity");

        if(mTTAdNative!=null){

            mTTAdNative=null;
        }

        if(mttRewardVideoAd!=null){

            mttRewardVideoAd=null;
        }

        if(rewardVideoAD!=null){

            rewardVideoAD=null;

        }

        handler=null;

        ttAdManager=null;

        if(binding!=null){

            // unbind releases the binding's views before the field is dropped. After this,
            // updateUI would fail on the null binding.
            binding.unbind();
        }

        binding=null;

        formBody=null;

        adSlot=null;

        if(mRewardVideoAd!=null){

            mRewardVideoAd=null;
        }

        if(builders!=null){

            builders=null;
        }

        if(scenes!=null){

            scenes=null;
        }

        // super.onDestroy runs last, after every reference above has been released.
        super.onDestroy();
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");

        // Reports the click to the server only while this load is armed. Statistics code 3 is sent
        // on every click.
        if (isClick)
            sendClickAd();

        StatisticsTools.getInstance().sendStatistics(getChannelId(),3);

    }

    /**
     * Posts one click report with the user id from game data. userid stays 0 when there is no game
     * data or the userid key is missing. The server response is ignored.
     */
    public  void sendClickAd(){

        int userid=0;

        try {

            if (GameRecord.getInstance().getGameData()!=null){

                userid=GameRecord.getInstance().getGameData().getInt("userid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Checked again here so that a direct call also respects the one-report-per-load rule.
        // isClick is cleared before the post is sent.
        if(!isClick)
            return;

        isClick=false;

        // The id is sent as its decimal string, for example userId=0 when no game data is loaded.
        formBody = new FormBody.Builder().add("userId", ""+userid).build();
        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/CashOutInfo/onAdClick", formBody, new CallBack() {
            @Override
            public void accept(String text) {

            }
        });
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setJSTaskInfo() {

    }

    /**
     * Same steps as the close buttons, for callers that hold this activity instead of the view.
     */
    public void onCloseView() {

        ManageActivity.getInstance().removeActivity("CashOutWebViewActivity");

        this.finish();
    }

    @Override
    public void onADClose() {
        // Also called from onError and from the destroyed-screen path of onADLoad. Those paths
        // therefore resume audio and AutoSize just as a real close does.
        Log.i(TAG, "onADClose");

        AutoSizeConfig.getInstance().restart();

        AudioPlay.getInstance(mContext).onResume(mContext);
        AdRule.getInstance().isResume = false;

        setJSTaskInfo();
    }

}
