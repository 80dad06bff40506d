/*
 * Shows the result of one quiz answer, read from the JSON in the "str" extra, and lets the player
 * watch a rewarded video to revive after a wrong answer or to multiply the coins of a right one.
 * onCreate fills the labels, starts a five-second countdown that unlocks the next button and asks
 * AdRule whether to force a video, and loads a TTNativeExpressAd banner into container. A tap
 * picks one of three video networks at random (RewardVideoAD, TTAdNative or KsAdSDK), and a failed
 * load falls through restLoadAd to another try and finally to loadFailed. All close callbacks
 * share isClickButton, isClickShipin and isRewarded: a rewarded close sends the result through
 * sendHttp, and each close ends in videoClose, which finishes the screen a second later.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.tools.ShapeLoading;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.DownloadConfirmHelper;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.valdemex.doutoutiao.utils.UIUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 答题结果页：展示答题结果，并通过激励视频、模板广告发放奖励或复活
 */
public class InsideWebViewActivity extends AppCompatActivity implements
        RewardVideoADListener,
        NativeExpressAD.NativeExpressADListener,
        CustomAdapt {

    private LinearLayout linearBg, linearBtn, linearNext, linearPlay;
    private TextView labdesc, labsmall, labsmallmoney, labthree, labBtn, labNext;
    private static final String TAG = "InsideWebViewActivity";
    /**
     * Set to this instance in onCreate so other classes can reach the open result screen;
     * onDestroy does not clear it.
     */
    public static InsideWebViewActivity insideWebViewActivity;
    /**
     * Player id read from the game data's "userid" key; it goes into the server URLs built by
     * sendHttp. Each video loader gets it back as a string and parses it again, so it stays 0 when
     * no game data exists.
     */
    private int userId;
    /**
     * Cleared at the start of every load and set true in onADLoad just before that method tests
     * it.
     */
    private boolean adLoaded;
    /**
     * Once videoClose has run this stays true, so all three tap handlers ignore every later tap
     * during the one-second wait before finish.
     */
    private boolean isVideoClose;
    /**
     * Becomes true only when the countdown reaches its fifth tick; until then taps on labNext do
     * nothing.
     */
    private boolean isClick;
    /**
     * Same instance as insideWebViewActivity; ShapeLoading, AudioPlay and AutoSizeConfig are given
     * it as their context.
     */
    public static Activity mContext;
    private String posId;
    /**
     * 0 means a revive after a wrong answer and 1 a coin reward after a right one; sendHttp picks
     * its request by it and jumpNext refreshes coins only for 1.
     */
    private int adType;
    /**
     * Only ever assigned false in this class, so onADLoaded adds a native view at once instead of
     * waiting for onVideoCached.
     */
    private boolean isPreloadVideo;//是否预加载广告视频
    /**
     * True for a right answer; passed to AdRule.showAnswerAd when the countdown ends.
     */
    private boolean isWin;
    /**
     * Coins won for this answer, parsed from the "money" field when a video starts; on the revive
     * path "0" is not parsed, so the earlier value (0.0 at first) stays.
     */
    private double gold;
    /**
     * Stops a double tap from starting two videos: it is set when a tap acts and cleared only when
     * a video has loaded or in loadFailed.
     */
    private boolean isBtnClick;
    /**
     * Parsed result for this answer; the tap handlers read "answer" and "money" from it again at
     * tap time, and a null value disables both video buttons.
     */
    private JSONObject jsonObject;
    /**
     * True while a video the player asked for is pending; the close callbacks use it to tell that
     * video from one forced by AdRule and clear it on the first close.
     */
    private boolean isClickButton = false;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the result screen from the "str" extra and starts the countdown. showCSJInfo runs
        // last and creates mTTAdNative, which loadAd and restLoadAd use later; every video tap
        // comes after onCreate, so that field is set by then.
        super.onCreate(savedInstanceState);
        insideWebViewActivity = this;

        // Must run before setContentView; a window refuses feature requests once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //这里添加状态栏状态的条件
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }

        // This call replaces, rather than adds to, the flags set above, and
        // changStatusIconCollor(false) then clears the light status bar bit, so on API 23 and up
        // only LAYOUT_FULLSCREEN is left set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        changStatusIconCollor(false);
        setContentView(R.layout.activity_inside_webview);

        isBtnClick = false;
        // Without game data userId stays 0; a missing "userid" key only prints the stack trace.
        if(GameRecord.getInstance().getGameData() != null) {
            try {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        isVideoClose = false;
        isClick = false;
        mContext = this;

        // Both flags start false and only showAdTask sets them, so a forced video can arm only
        // after the countdown has ended.
        isClickShipin = false;
        MainActivity.isClickShipin = false;
        // Holds the banner: both the native express callbacks and the TTNativeExpressAd render
        // listener put their views here.
        container = this.findViewById(R.id.container);
        labdesc = this.findViewById(R.id.labdesc);

        labsmall = this.findViewById(R.id.labsmall);
        labsmallmoney = this.findViewById(R.id.labsmallmoney);
        labthree = this.findViewById(R.id.labthree);
        labBtn = this.findViewById(R.id.labBtn);
        labNext = this.findViewById(R.id.labNext);
        linearBg = this.findViewById(R.id.linearBg);
        linearBtn = this.findViewById(R.id.linearBtn);
        linearNext = this.findViewById(R.id.linearNext);
        linearPlay = this.findViewById(R.id.linearPlay);
        frameCash = this.findViewById(R.id.frameCash);
        frametitle = this.findViewById(R.id.frametitle);
        // A tap acts only with a parsed result, no close pending and no tap already in progress;
        // it then pauses audio, stops AutoSize, sends a statistic and starts one video.
        frameCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonObject != null) {
                    if (!isVideoClose) {
                        if(!isBtnClick) {
                            try {
                                isBtnClick = true;
                                AudioPlay.getInstance(mContext).onAudio(mContext);
                                //随机选择一家激励视频广告
                                int roll = new Random().nextInt(100);
                                // A wrong answer asks for a revive (type 0, coins "0"); a right
                                // one for a reward (type 1) of the "money" amount.
                                if (jsonObject.getInt("answer") == 0) {
                                    AudioPlay.getInstance(mContext).onPause();
                                    // AutoSize is stopped while the network's video screen is up;
                                    // each close callback and loadFailed restart it.
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    if (roll % 3 == 0) {
                                        addVideoAD("" + userId, 0, "0", GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd("" + userId, 0, "0", GameRecord.getInstance().getCSJVedio());
                                    } else {
                                        requestRewardAd("" + userId, 0, "0");
                                    }
                                } else {
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    if (roll % 3 == 0) {
                                        addVideoAD("" + userId, 1, jsonObject.getString("money"), GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd("" + userId, 1, jsonObject.getString("money"), GameRecord.getInstance().getCSJVedio());
                                    } else {
                                        requestRewardAd("" + userId, 1, jsonObject.getString("money"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // Marks the ad rule as loaded, then onClose either plays a forced video or finishes the
        // screen, depending on what showAdTask armed.
        labNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClick) {
                    if (!isVideoClose) {
                        if(!isBtnClick) {
                            isBtnClick = true;
                            AudioPlay.getInstance(mContext).onAudio(mContext);
                            AdRule.getInstance().setIsLoad(true);
                            onClose();
                        }
                    }
                }
            }
        });
        // Same checks, random choice and calls as the frameCash handler, so either control starts
        // the same video.
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonObject != null) {
                    if(!isVideoClose) {
                        if(!isBtnClick) {
                            try {
                                isBtnClick = true;
                                AudioPlay.getInstance(mContext).onAudio(mContext);
                                int roll = new Random().nextInt(100);
                                if (jsonObject.getInt("answer") == 0) {
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    if (roll % 3 == 0) {
                                        addVideoAD("" + userId, 0, "0", GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd("" + userId, 0, "0", GameRecord.getInstance().getCSJVedio());
                                    } else {
                                        requestRewardAd("" + userId, 0, "0");
                                    }
                                } else {
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    if (roll % 3 == 0) {
                                        addVideoAD("" + userId, 1, jsonObject.getString("money"), GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd("" + userId, 1, jsonObject.getString("money"), GameRecord.getInstance().getCSJVedio());
                                    } else {
                                        requestRewardAd("" + userId, 1, jsonObject.getString("money"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        // Screen width in pixels, kept in the width field; the height read below is discarded.
        int width = windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();

        // The result JSON; a malformed string throws JSONException, which skips the labels and the
        // countdown, so isClick never turns true and labNext stays locked.
        String str = getIntent().getStringExtra("str");
        //设置postId
        posId = GameRecord.getInstance().getCSJGameMsg();
        this.width = width;
        try {
            jsonObject = new JSONObject(str);
            // Placeholder text for labNext until the first countdown tick overwrites it.
            labNext.setText(jsonObject.getString("awardsTips"));
            // "answer" of 0 is a wrong answer; any other value takes the win branch.
            if(jsonObject.getInt("answer") == 0) {
                labdesc.setText("很遗憾，答错了");
                labdesc.setTextColor(mContext.getResources().getColor(R.color.black));
                // On a wrong answer the coin lines are hidden, though their text is still set just
                // below.
                labdesc.setVisibility(View.GONE);
                labsmall.setVisibility(View.GONE);
                labsmallmoney.setVisibility(View.GONE);
                labthree.setVisibility(View.GONE);
                labsmall.setText("再答对");
                labsmallmoney.setText(jsonObject.getString("tipsNum"));
                labthree.setText("道题,可提现");
                labBtn.setText("看视频复活");
                linearBg.setBackgroundResource(R.drawable.game_bg_pass_fail);
                AudioPlay.getInstance(mContext).onAudioLost(mContext);
                linearPlay.setBackgroundResource(R.drawable.game_icon_btn4);
            } else {
                // Only the win branch sets isWin; it stays false for a wrong answer.
                isWin = true;
                labdesc.setText("+" + jsonObject.getString("money"));
                labdesc.setTextColor(mContext.getResources().getColor(R.color.Red));
                labsmall.setText("我的金币:");
                labsmallmoney.setText(jsonObject.getString("allMoney"));
                labthree.setText("");
                labBtn.setText("看视频3~5倍奖励");
                linearBg.setBackgroundResource(R.drawable.game_dialog_bg_unity_open_red_packet);
                AudioPlay.getInstance(mContext).onAudioWin(mContext);
            }

            // Runs on the Timer thread once a second from 0 ms: runNum 0 to 4 show "5s" down to
            // "1s", and the tick with runNum 5, about five seconds in, unlocks labNext, asks
            // AdRule through showAdTask and stops the timer. Label changes go through
            // runOnUiThread because this thread may not touch views.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(runNum >= 5) {
                        isClick = true;
                        // Called on the Timer thread; showAdTask moves its own view work to the UI
                        // thread.
                        showAdTask();
                        // The task cancels itself and its timer so the unlock happens once; runNum
                        // still increments after this.
                        timerTask.cancel();
                        timerTask = null;
                        timer.cancel();
                        timer = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The final label depends on the answer, replacing the
                                    // countdown text.
                                    if (jsonObject.getInt("answer") == 0) {
                                        labNext.setText("下一题，继续闯关");
                                    } else {
                                        labNext.setText("领奖，开始闯关");
                                    }
                                }catch (Exception e) {
                                    Log.i("","");
                                }
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // In this branch runNum is at most 4, so the value shown is 5
                                    // down to 1.
                                    if(5- runNum > 0) {
                                        labNext.setText((5 - runNum)+"s");
                                    }
                                }catch (Exception e) {
                                    Log.i("","");
                                }
                            }
                        });
                    }
                    runNum++;
                }
            };
            timer = new Timer();
            // Zero delay, so the first tick shows "5s" right away.
            timer.schedule(timerTask, 0, 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showCSJInfo(posId);
    }

    /**
     * Reads the MTA_CHANNEL meta-data of the app's own manifest entry; returns "" if the package
     * lookup fails and null if the key is absent from the meta-data.
     */
    public String getChannelId() {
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
     * 修改状态栏图标、文字颜色的方案是否是深色
     * @param colorDart 是否是深色
     */
    public void changStatusIconCollor(boolean colorDart) {

        // The current flags are read and only the light-status-bar bit is changed, so other system
        // UI flags survive; below API 23 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            View decorView = getWindow().getDecorView();

            if (decorView != null) {

                int vis = decorView.getSystemUiVisibility();

                if (colorDart) {

                    // With true the bit is set, which gives dark status bar icons.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                } else {

                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                }

                decorView.setSystemUiVisibility(vis);

            }

        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, which getVideoOption, getMinVideoDuration and
        // getMaxVideoDuration read.
        setIntent(intent);
    }


    @Override
    protected void onPause() {
        // 取消切换动画
        overridePendingTransition(0, 0);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the shared AudioPlay player; every video path pauses it first.
        AudioPlay.getInstance(this).onResume(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Created on the thread that builds the activity, so posted runs land on its looper; onDestroy
     * nulls it, which is why showAd checks isDestroyed before posting.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // The finish paths also unregister the screen, so this may run a second time for the same
        // screen.
        ManageActivity.getInstance().removeActivity("InsideWebViewActivity");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        if (nativeExpressADView != null) {
            // The native view is destroyed, not just dropped, because it is the only ad object
            // here with its own destroy call.
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (nativeExpressAD != null) {
            nativeExpressAD = null;
        }
        if(timerTaskShip != null){
            timerTaskShip.cancel();
            timerTaskShip = null;
        }
        if(timerShiping != null){
            timerShiping.cancel();
            timerShiping = null;
        }
        // timerTask is already null when the countdown finished, which is why it is null-checked
        // before cancel.
        if(timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        if(timer != null) {
            timer.cancel();
        }
        timer = null;
        if(jsonObject != null) {
            jsonObject = null;
        }
        option = null;
        handler = null;
        adSlot = null;
        mTTAd = null;
        if(mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }

        if(builders != null) {
            builders = null;
        }
        if(scenes != null) {
            scenes = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshAd(int width, int height, String posId) {
        try {
            hideSoftInput();
            nativeExpressAD = new NativeExpressAD(this, new ADSize(width,height),posId, this);
            // 视频广告的可选配置
            option = getVideoOption(getIntent());
            if (option != null) {
                nativeExpressAD.setVideoOption(option);
            }
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取视频的可选配置
     *
     * @param intent
     * @return
     */
    public static VideoOption getVideoOption(Intent intent) {
        // Returns null when there is no intent or the "none_option" extra is true; otherwise
        // builds a VideoOption from the "network" extra (default 1), "mute" (default true) and
        // "detail_page_muted" (default false).
        if (intent == null) {
            return null;
        }
        if (intent.getBooleanExtra("none_option", false)) {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        int videoPolicy = intent.getIntExtra("network", 1);
        builder.setAutoPlayPolicy(videoPolicy);
        boolean autoPlayMuted = intent.getBooleanExtra("mute", true);
        builder.setAutoPlayMuted(autoPlayMuted);
        boolean detailPageMuted = intent.getBooleanExtra("detail_page_muted", false);
        builder.setDetailPageMuted(detailPageMuted);
        return builder.build();
    }

    private int getMinVideoDuration() {
        // Both duration extras default to 0 when absent.
        Intent intent = getIntent();
        return intent.getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        Intent intent = getIntent();
        return intent.getIntExtra("maxVideoDuration", 0);
    }

    /**
     * 获取广告一些信息
     *
     * @param ad
     * @return
     */
    private String getAdInfo(NativeExpressADView ad) {
        AdData adData = ad.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                // 视频广告
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        } else {
            return null;
        }
    }

    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        // Formats state, duration and position as one brace-wrapped string for the media listener
        // logs; returns null for a null player.
        if (videoPlayer != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("{");
            infoBuilder.append("state:").append(videoPlayer.getVideoState());
            infoBuilder.append(",duration:").append(videoPlayer.getDuration());
            infoBuilder.append(",position:").append(videoPlayer.getCurrentPosition());
            infoBuilder.append("}");
            return infoBuilder.toString();
        }
        return null;
    }

    // native模板广告数据回调：只展示返回的第0个广告
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // The previous view is destroyed before the new one replaces it, so two loads never leave
        // an old one alive.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // The container may have been hidden by onADClosed, so a new ad makes it visible again.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = adList.get(0);
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Pattern type 2 is the video case, as in getAdInfo; only video ads get mediaListener.
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                // 预加载视频，缓存完成后在 onVideoCached 中展示
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // Not preloading, the view is added and rendered at once.
        if (!isPreloadVideo) {
            // 非预加载模式，立刻加到视图上
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        // clickUrl is read from the view's ext map only for the log.
        Log.i(TAG, "onADClicked" + adView.ext.get("clickUrl"));
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // Closing the ad removes it and hides the container until the next onADLoaded.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADCloseOverlay");
        // Restarts AutoSize after the ad's overlay closes.
        AutoSizeConfig.getInstance().restart();
    }

    @Override
    public void onNoAD(AdError e) {
        Log.i(
                TAG,
                String.format("onNoAD, error code: %d, error msg: %s", e.getErrorCode(),
                        e.getErrorMsg()));
    }

    public void onClose() {
        // With isClickShipin armed by AdRule, the next tap plays a random video as a revive with
        // no coins. addVideoAD and the other loaders set isClickButton, but the close check needs
        // isClickShipin false for the reward branch, so the close takes the isClickShipin branch:
        // nothing is sent and videoClose finishes the screen. Unarmed, the screen finishes at
        // once.
        if(isClickShipin) {
            Random random = new Random();
            int roll = random.nextInt(100);
            AudioPlay.getInstance(mContext).onPause();
            AutoSizeConfig.getInstance().stop(this);
            StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
            if (roll % 3 == 0) {
                addVideoAD("" + userId, 0, "0", GameRecord.getInstance().getGDTVedio());
            } else if (roll % 3 == 1) {
                loadAd("" + userId, 0, "0", GameRecord.getInstance().getCSJVedio());
            } else {
                requestRewardAd("" + userId, 0, "0");
            }
        } else {
            ManageActivity.getInstance().removeActivity("InsideWebViewActivity");
            finish();
        }
    }

    /**
     * RewardVideoAD in flight; onADLoad reads it, so it is assigned before loadAD is called.
     */
    private RewardVideoAD rewardVideoAD;
    private boolean videoCached;

    public void addVideoAD(String userId1, int adType1, String gold1, String posId1) {
        // RewardVideoAD path: shows the loading spinner, records type, coins and user, clears
        // isRewarded so an earlier reward can't carry over, then loads. onADLoad shows the ad, and
        // onError falls through to restLoadAd(2).
        ShapeLoading.getInstance().showLoading(mContext);
        if(!gold1.equals("0")) {
            gold = Double.parseDouble(gold1);
        }
        adType = adType1;
        isClickButton = true;
        isRewarded = false;
        // Integer.parseInt throws NumberFormatException if the id string isn't numeric.
        userId = Integer.parseInt(userId1);
        if (rewardVideoAD == null) {
            rewardVideoAD = null;
        }
        rewardVideoAD = new RewardVideoAD(this, posId1, this, true);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }
    /**
     * Set by showAdTask when AdRule wants a forced video and copied to MainActivity.isClickShipin;
     * the close callbacks and loadFailed clear it.
     */
    public boolean isClickShipin = false;
    public boolean isRuleAd = false;
    // Set by the network's reward callback; the reward or revive is asked for only then.
    private boolean isRewarded;
    public void videoClose() {
        // Marks the screen as closing, replaces any pending close, and finishes about one second
        // later on the UI thread.
        isVideoClose = true;
        if(timerTaskShip != null) {
            timerTaskShip.cancel();
            timerTaskShip = null;
        }
        if(timerShiping != null) {
            timerShiping.cancel();
            timerShiping = null;
        }
        // The task cancels itself and its timer before finishing, so a close runs once.
        timerTaskShip = new TimerTask() {
            @Override
            public void run() {
                if(timerTaskShip != null) {
                    timerTaskShip.cancel();
                    timerTaskShip = null;
                }
                if(timerShiping != null) {
                    timerShiping.cancel();
                    timerShiping = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ManageActivity.getInstance().removeActivity("InsideWebViewActivity");
                        finish();
                    }
                });
            }
        };
        timerShiping = new Timer();
        timerShiping.schedule(timerTaskShip,1000);

    }
    /**
     * Created once in showCSJInfo and shared by the banner and both TTAdNative video loads.
     */
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private void loadAd(String userId1, int adType1, String gold1, String codeId) {
        // TTAdNative path: same setup as addVideoAD, then loads a reward video for codeId. A load
        // error or a play error falls through to restLoadAd(1), the RewardVideoAD network.
        ShapeLoading.getInstance().showLoading(mContext);
        if(!gold1.equals("0")) {
            gold = Double.parseDouble(gold1);
        }
        adType = adType1;
        isClickButton = true;
        isRewarded = false;
        userId = Integer.parseInt(userId1);
        //创建激励视频广告请求参数AdSlot
        adLoaded = false;
        videoCached = false;
        if (adSlot != null) {
            adSlot = null;
        }
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> onError: " + code + ", " + String.valueOf(message));
                restLoadAd(1);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> onRewardVideoAdLoad");
                // Taps reopen and the spinner goes as soon as a video arrives, before it is shown.
                isBtnClick = false;
                ShapeLoading.getInstance().hitLoading();
                mttRewardVideoAd = ad;
                // showAd only posts the show, so when this callback runs on the main thread the
                // listeners set just below are attached before the show runs.
                showAd();


                //设置rewardAd的交互监听回调
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿:Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿:Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Shared close logic: a tapped video sends the result only if
                        // onRewardVerify reported true, then closes; a forced video just closes. A
                        // close with neither flag set does nothing, so a second close event after
                        // the first can't send twice.
                        AutoSizeConfig.getInstance().restart();
                        AudioPlay.getInstance(mContext).onResume(mContext);
                        if(isClickButton && !isClickShipin) {
                            isClickButton = false;
                            if (isRewarded) {
                                sendHttp();
                            }
                            videoClose();
                        }else if(isClickShipin) {
                            isClickShipin = false;
                            videoClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿:Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd error");
                        restLoadAd(1);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                        String logInfo = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + code + " errorMsg:" + message;
                        Log.e(TAG, "穿:Callback --> " + logInfo);
                        // Keeps the network's verdict; a false here means the close sends nothing.
                        isRewarded = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });

                //设置下载的监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // mHasShowDownloadActive tracks whether a download is running; onIdle
                        // resets it.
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
                        Log.d("DML", "穿:onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "穿:onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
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
        // The screen closed while the video loaded: it is not shown.
        if (isDestroyed()) {
            loadFailed();
            return;
        }
        //在获取到广告后展示
        handler.post(new Runnable() {

            @Override

            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(InsideWebViewActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> onError: " + ", " + "请先加载广告");
                    restLoadAd(1);
                }
            }
        });

    }
    /**
     * Loads and shows a RewardVideoAD without marking it as a tapped video: isClickButton is
     * false, so its close sends nothing, and the screen ends only if isClickShipin is set. gold,
     * adType and isRewarded are left as they are.
     */
    public void onShowAD(String posId1) {
        AutoSizeConfig.getInstance().stop(this);
        isClickButton = false;
        // 1. 创建rewardVideoAD
        // 2. 加载广告
        this.rewardVideoAD = new RewardVideoAD(this, posId1, this, true);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    private TTNativeExpressAd mTTAd;
    private VideoOption option;
    private ViewGroup container;
    /**
     * Countdown tick count, incremented by the timer thread after each tick.
     */
    private int runNum;
    private int width;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Logs the native video's life cycle; only onVideoCached changes the screen, and only in
     * preload mode.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView view) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView view) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView view) {
            Log.i(TAG, "onVideoCached");
            // 预加载模式下，视频缓存完成后再加到视图上
            if (isPreloadVideo && nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView view, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView view) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView view) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView view) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView view, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView view) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView view) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    private TimerTask timerTask;
    private Timer timer;
    private TimerTask timerTaskShip;
    private Timer timerShiping;

    private FrameLayout frameCash;

    @Override
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown.
        if (isDestroyed()) {
            loadFailed();
            return;
        }
        adLoaded = true;
        isBtnClick = false;
        ShapeLoading.getInstance().hitLoading();
        // 0：视频类激励广告，1：页面类激励广告
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }

        if (adLoaded && rewardVideoAD != null) {
            // 已展示或已过期的广告需要重新拉取
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            switch (validity) {
                case SHOWED:
                case OVERDUE:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    // An ad already shown or expired is not played; the next try goes to the
                    // TTAdNative network.
                    restLoadAd(2);
                    return;
                case NONE_CACHE:
                case VALID:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;
                default:
                    break;
            }
            this.rewardVideoAD.showAD();
        } else {
            restLoadAd(2);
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
        // Only the reward callback sets this, so a video closed early sends no reward or revive.
        isRewarded = true;
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);

    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        // Same branching as the TTAdNative onAdClose: reward or revive sent only when rewarded,
        // then videoClose.
        Log.i(TAG, "onADClose");
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        if(isClickButton && !isClickShipin) {
            isClickButton = false;
            if (isRewarded) {
                sendHttp();
            }
            videoClose();
        }else if(isClickShipin) {
            isClickShipin = false;
            videoClose();
        }
    }
    /**
     * URL of the last request; cleared when the reply arrives.
     */
    String mUrl = "";
    /**
     * Type 0 asks the server for a revive; type 1 sends the coin reward multiplied by a random 1
     * to 4. For example gold 20 and nextFloat 0.6 give (int) 2.4 = 2, plus 1 is 3, so money=60.0
     * is sent.
     */
    public void sendHttp() {
        AutoSizeConfig.getInstance().restart();
        if(adType == 0) {
            mUrl = MainActivity.HTTPPATH+"?s=/Subject/resurrection&userId="+userId;
        }else {
            Random random = new Random();
            // nextFloat is in [0, 1), so the cast gives 0 to 3 and the added 1 makes 1 to 4.
            int multiple = (int) (random.nextFloat() * 4);
            multiple = multiple + 1;
            double money = this.gold * multiple;

            mUrl = MainActivity.HTTPPATH+"?s=/Subject/onReceive&userId="+userId+"&money="+money;
            System.out.println();
        }
        // The reply text passed to accept is not read; any reply leads to jumpNext.
        OKHttpInterface.getInstance().httpGet(mUrl, new CallBack() {
            @Override
            public void accept(String path) {
                try {
                    mUrl = null;
                    jumpNext();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void jumpNext() {
        // Only the reward path refreshes MainActivity's coins; it goes through the static
        // MainActivity.mainActivity, so it can run after this screen has finished.
        if(adType == 1) {
            MainActivity.mainActivity.updateMoney();
        }
    }
    @Override
    public void onError(final AdError adError) {
        // Any RewardVideoAD error moves to the TTAdNative network through restLoadAd(2).
        restLoadAd(2);
    }
    public void jumpHalfScreen() {

        // Starts UnifiedInterstitialActivity only if ManageActivity doesn't already list it, and
        // registers it before starting so a second call can't stack another. The "type" extra is
        // roll % 2, so 0 or 1 with equal chance.
        if(!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            int roll = new Random().nextInt(100);
            Intent intent = new Intent(this, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", (roll % 2));
            startActivity(intent);
        }
    }
    private boolean mHasShowDownloadActive;
    /**
     * Time the banner render started, used only to log the render time.
     */
    private long startTime;
    public void showCSJInfo(String postId) {
        // Clears the banner area and creates mTTAdNative on first use; the permission request goes
        // with that first creation only.
        if (container != null) {
            container.removeAllViews();
        }
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        }
        loadExpressAd(postId);
    }

    private void loadExpressAd(String codeId) {
        // Requests one banner as wide as the screen in dp and renders the first returned ad; an
        // empty list leaves the container as it is, while an error clears it.
        float expressViewWidth = UIUtils.getScreenWidthDp(this) ;
        float expressViewHeight = 0;

        if (adSlot != null) {
            adSlot = null;
        }
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .build();

        //请求模板广告，加载到广告后进行渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() ==0){
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        // On render success the rendered view replaces whatever the container held; on failure the
        // container is emptied. The download listener is attached only for download-type ads.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
                container.removeAllViews();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                container.removeAllViews();
                container.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Any other interaction type returns here, so non-download ads get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        //下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });

    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Choosing a dislike reason removes the banner; cancel and refuse leave it shown.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    public void showAdTask() {
        // Runs once when the countdown ends. Only after more than five answers does it ask AdRule;
        // a result of 0 opens an interstitial, 1 arms a forced video for the next tap, and 2 does
        // both. The callback's work is posted to the UI thread.
        try {
            if (GameRecord.getInstance().getGameData() != null) {
                JSONObject gameObject = GameRecord.getInstance().getGameData();
                int answernum = gameObject.getInt("answernum");
                // An answernum of 5 or fewer asks AdRule nothing, so no forced ad is armed.
                if(answernum > 5) {
                    AdRule.getInstance().showAnswerAd(answernum, isWin,new CallBackRule() {
                        @Override
                        public void accept(final int showAd, int tuichu) {
                            try {
                                isRuleAd = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(showAd == 0) {
                                                jumpHalfScreen();
                                            }else {
                                                // With isClickShipin set, the next labNext tap goes
                                                // to the video branch of onClose.
                                                isClickShipin = true;
                                                MainActivity.isClickShipin = true;
                                                if(showAd == 2) {
                                                    jumpHalfScreen();
                                                }
                                            }
                                        }catch (Exception e) {
                                            Log.i("","");
                                        }
                                    }
                                });
                            }catch (Exception e) {
                                Log.i("","");
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * KsAdSDK video last loaded; showRewardVideoAd checks it is still enabled before use.
     */
    private KsRewardVideoAd mRewardVideoAd;

    private KsScene.Builder builders;
    private KsScene scenes;
    public void requestRewardAd(String userId1, int adType1, String gold1) {
        // KsAdSDK path: same setup as addVideoAD, with a scene built from getKuaiShouVedio; an
        // error or an empty list falls to restLoadAd(3), a second try on the same network.
        ShapeLoading.getInstance().showLoading(mContext);
        if(!gold1.equals("0")) {
            gold = Double.parseDouble(gold1);
        }
        adType = adType1;
        isClickButton = true;
        isRewarded = false;
        userId = Integer.parseInt(userId1);
        adLoaded = false;
        videoCached = false;
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        if (builders != null) {
            builders = null;
        }
        if (scenes != null) {
            scenes = null;
        }
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback")
                .screenOrientation(1);
        scenes = builders.build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                restLoadAd(3);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // The spinner goes whether or not the list holds an ad.
                ShapeLoading.getInstance().hitLoading();
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    isBtnClick = false;
                    realShowPortrait();
                } else {
                    restLoadAd(3);
                }
            }
        });


    }
    public void realShowPortrait() {
        // Shows with a null play config, leaving the settings to KsRewardVideoAd.
        showRewardVideoAd(null);

    }
    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // A missing or disabled ad is not shown and the load is retried as restLoadAd(3).
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                }

                @Override
                public void onPageDismiss() {
                    // Same close branching as the other networks, but on page dismiss: reward or
                    // revive sent only when onRewardVerify ran, then videoClose.
                    AutoSizeConfig.getInstance().restart();
                    AudioPlay.getInstance(mContext).onResume(mContext);
                    if (isClickButton && !isClickShipin) {
                        isClickButton = false;
                        if (isRewarded) {
                            sendHttp();
                        }
                        videoClose();
                    } else if (isClickShipin) {
                        isClickShipin = false;
                        videoClose();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    restLoadAd(3);
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {

                }

                @Override
                public void onRewardVerify() {
                    // Set only on verification, so skipping to the end without it sends nothing.
                    isRewarded = true;
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }
            });

            mRewardVideoAd.showRewardVideoAd(this, config);
        } else {
            restLoadAd(3);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape reapplies the global AutoSize density for the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public Resources getResources() {
        // Called on each resources lookup, so the density is reapplied every time, scaled for a
        // 667 dp design size with the false flag choosing height over width.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity((super.getResources()), 667.0F, false);
        return super.getResources();
    }
    // 1：重新加载优量汇激励视频，2：重新加载穿山甲激励视频，3：重新加载快手激励视频
    public void restLoadAd(int adType) {
        // The screen closed while a video loaded: nothing more is loaded.
        if (isDestroyed()) {
            loadFailed();
            return;
        }
        // RewardVideoAD retry with the GDT slot; its outcome arrives in onADLoad or onError like a
        // first load.
        if(adType == 1) {
            if (rewardVideoAD == null) {
                rewardVideoAD = null;
            }
            rewardVideoAD = new RewardVideoAD(this, GameRecord.getInstance().getGDTVedio(), this, true);
            adLoaded = false;
            videoCached = false;
            rewardVideoAD.loadAD();
        }else if(adType == 2) {
            // TTAdNative retry with the CSJ slot; mTTAdNative is still set because the isDestroyed
            // check above passed.
            adLoaded = false;
            videoCached = false;
            if (adSlot != null) {
                adSlot = null;
            }
            adSlot = new AdSlot.Builder()
                    .setCodeId(GameRecord.getInstance().getCSJVedio())
                    .build();

            //请求广告
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "穿:Callback --> onError: " + code + ", " + String.valueOf(message));
                    // No further fallback: loadFailed removes the spinner and reopens taps.
                    loadFailed();
                }

                @Override
                public void onRewardVideoCached() {
                    Log.e(TAG, "穿:Callback --> onRewardVideoCached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.e(TAG, "穿:Callback --> onRewardVideoAdLoad");
                    isBtnClick = false;
                    ShapeLoading.getInstance().hitLoading();
                    mttRewardVideoAd = ad;
                    showAd();


                    //设置rewardAd的交互监听回调
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "穿:Callback --> rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "穿:Callback --> rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            AutoSizeConfig.getInstance().restart();
                            AudioPlay.getInstance(mContext).onResume(mContext);
                            if(isClickButton && !isClickShipin) {
                                isClickButton = false;
                                if (isRewarded) {
                                    sendHttp();
                                }
                                videoClose();
                            }else if(isClickShipin) {
                                isClickShipin = false;
                                videoClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "穿:Callback --> rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e(TAG, "穿:Callback --> rewardVideoAd error");
                            // A play error of this video starts a RewardVideoAD try.
                            restLoadAd(1);
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                            String logInfo = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + code + " errorMsg:" + message;
                            Log.e(TAG, "穿:Callback --> " + logInfo);
                            isRewarded = rewardVerify;
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo");
                        }
                    });

                    //设置下载的监听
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
                            Log.d("DML", "穿:onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("DML", "穿:onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d("DML", "穿:onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                            StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d("DML", "穿:onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                        }
                    });
                }
            });
        }else if(adType == 3) {
            // KsAdSDK retry: the old ad, builder and scene are dropped and rebuilt the same way as
            // in requestRewardAd.
            if(mRewardVideoAd != null) {
                mRewardVideoAd = null;
            }
            if(builders != null) {
                builders = null;
            }
            if(scenes != null) {
                scenes = null;
            }
            builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                    .setBackUrl("ksad://returnback")
                    .screenOrientation(1);
            scenes = builders.build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // A second KsAdSDK failure has no fallback and ends in loadFailed.
                    loadFailed();
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    ShapeLoading.getInstance().hitLoading();
                    if (list != null && list.size() > 0) {
                        mRewardVideoAd = list.get(0);
                        realShowPortrait();
                    } else {
                        loadFailed();
                    }
                }
            });
        }
    }

    /**
     * The reload failed too, or the screen closed while loading: the loading goes, and the screen
     * is as before the tap; a video the app asked for closes the screen as its close does.
     */
    private void loadFailed() {
        ShapeLoading.getInstance().hitLoading();
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        // Reopens taps so the player can try another video.
        isBtnClick = false;
        if (isClickShipin) {
            isClickShipin = false;
            videoClose();
        }
    }

    /**
     * With isBaseOnWidth false, AutoSize reads this 640 as the design height in dp for this
     * screen.
     */
    private final float designWidthInDp = 640;


    @Override
    public float getSizeInDp() {
        return designWidthInDp;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can be left only through the buttons or a video close;
        // other keys return false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return false;
    }
    private FrameLayout frametitle;

}
