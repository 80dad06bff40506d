/*
 * A portrait share page. It fetches a poster for the current user, shows it, and lets the user
 * send an invite link or the poster to WeChat, copy the link, save the poster, or close the page.
 * In onCreate it also asks AdRule for a rule and then opens an interstitial activity or plays a
 * reward video from one of three ad SDKs: the TTAdNative one, RewardVideoAD, or KsAdSDK. The
 * static shareActivity and mContext carry the page into the asynchronous callbacks. posterInfo and
 * imgPath stay empty until the poster response arrives. Before a reward video, audio is paused and
 * AutoSize is stopped, and every close or error path resumes audio, restarts AutoSize and clears
 * AdRule isResume.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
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
import com.valdemex.doutoutiao.commom.DonwloadSaveImg;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivityShareBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.tools.PosterDialog;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.valdemex.doutoutiao.utils.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity implements RewardVideoADListener, CustomAdapt {
    /**
     * Side length in pixels of the square WeChat thumbnail that sharePicture scales every poster
     * down to.
     */
    private static final int THUMB_SIZE = 150;
    private static final String TAG = "ShareActivity";
    /**
     * Created when the class is initialized, so it posts to the looper of the thread that first
     * loaded ShareActivity. showAd uses it to defer showing the TTAdNative video.
     */
    private static Handler handler = new Handler();
    /**
     * Parsed body of the ShareImage response. It is null before that response arrives and again
     * after onDestroy, and shareImage checks for that.
     */
    private JSONObject posterInfo;
    private IWXAPI api;
    /**
     * Stays 0 unless the game data holds an integer "userid". It is sent with the poster request
     * and becomes the tid of every invite link.
     */
    private int userId = 0;
    private String imgPath;
    /**
     * At most one poster dialog is kept. showImg dismisses the old one before it makes a new one,
     * and onDestroy and disDialog dismiss it.
     */
    private PosterDialog commomDialog;
    /**
     * shareActivity and mContext are assigned in onCreate and never cleared in onDestroy. They
     * always point at the most recently created instance. The HTTP and AdRule callbacks reach the
     * activity only through them.
     */
    public static ShareActivity shareActivity;
    public static Activity mContext;
    /**
     * Kept after sharing so it can be recycled at the next sharePicture call or in onDestroy.
     */
    private Bitmap thumbBitmap;
    private Switch rewardCallbackSwitch;
    private ActivityShareBinding binding;
    private TTAdManager ttAdManager;
    /**
     * Set to true on the first onDownloadActive of a download ad and back to false on onIdle.
     */
    private boolean mHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoAD rewardVideoAD;
    /**
     * Both are reset on every addVideoAD call. onADLoad sets adLoaded and onVideoCached sets
     * videoCached.
     */
    private boolean adLoaded, videoCached;
    /**
     * The Ks ad and the scene used to request it are thrown away and rebuilt on every
     * requestRewardAd call.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The call further down replaces these flags instead of adding to them. The window ends
        // with LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR, and then changStatusIconCollor(false) clears
        // LIGHT_STATUS_BAR on API 23 and up.
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            window.setNavigationBarColor(Color.BLACK);
        }

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        changStatusIconCollor(false);
        // SDK_INT is always above 9 on any device this builds for, so this always runs. permitAll
        // lifts StrictMode's checks for this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        imgPath = "";
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        // Each button first plays the click sound through mContext. That is set further down in
        // onCreate, before any click can be delivered.
        binding.btnwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                shareWX();
            }
        });
        binding.btnimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                loadImage(imgPath);
            }
        });
        binding.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                copyText();
            }
        });
        binding.btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                shareImage();
            }
        });
        binding.btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                // The page removes itself from the ManageActivity registry before finishing.
                // onDestroy removes it again, so the registry is updated by either path.
                ManageActivity.getInstance().removeActivity("ShareActivity");
                finish();
            }
        });
        // These must be assigned before the httpGet and exeMainRule calls below, because their
        // callbacks use shareActivity.runOnUiThread and mContext.
        shareActivity = this;
        mContext = this;
        // registerApp must come before the sendReq calls in share and sharePicture.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // If the game data has no usable "userid", the JSONException is only printed and userId
        // stays 0. The requests below then use userId=0.
        if (GameRecord.getInstance().getGameData() != null ) {
            try {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The response is parsed on the UI thread. Until it arrives, imgPath stays "" and posterInfo
        // stays null, so btnimage passes "" to loadImage and shareImage returns early.
        OKHttpInterface.getInstance().httpGet(MainActivity.HTTPPATH + "?s=ShareInfo/ShareImage&userId=" + userId, new CallBack() {
            @Override
            public void accept(String response) {
                // The body is handed to the UI thread because binding views and Glide's into()
                // have to be touched there.
                shareActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page closed before the poster info came.
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            // posterInfo is assigned before "url" is read. A response without "url"
                            // leaves posterInfo non-null, and shareImage then only logs the
                            // JSONException.
                            posterInfo = new JSONObject(response);
                            imgPath = posterInfo.getString("url");
                            // This is the same url that btnimage later passes to loadImage.
                            Glide.with(mContext).load(imgPath).into(binding.posterImg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        ttAdManager = TTAdManagerHolder.get();
        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //step4:创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // tag 0 opens an interstitial, with type roll % 2, so 0 or 1. Any other tag plays a reward
        // video picked by roll % 3. For example, roll 47 gives 47 % 3 = 2, which requests the Ks
        // video. The percentage argument is not read.
        AdRule.getInstance().exeMainRule(new CallBackRule() {
            @Override
            public void accept(int tag, int percentage) {
                try {
                    shareActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Random rand = new Random();
                                if (tag == 0) {
                                    // nextInt(100) gives 0 to 99, so the two interstitial types
                                    // are equally likely. For example, roll 37 gives type 1.
                                    int roll = rand.nextInt(100);
                                    jumpUnifiedInterstitial(roll % 2);
                                } else {
                                    // Audio is paused and AutoSize is stopped for this activity
                                    // before any reward video. Each close callback (onAdClose,
                                    // onADClose, onPageDismiss) and each load error undoes both
                                    // and clears AdRule isResume.
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(shareActivity);
                                    // Code 0 is sent once for each reward-video attempt, before
                                    // the SDK is chosen. Click and download-finished callbacks
                                    // send code 3.
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    int roll = rand.nextInt(100);
                                    // Over 0 to 99, roll % 3 is 0 for 34 values and 1 or 2 for 33
                                    // each. That gives RewardVideoAD 34%, the TTAdNative video 33%
                                    // and the Ks video 33%.
                                    if (roll % 3 == 0) {
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    } else if (roll % 3 == 1) {
                                        loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                    } else {
                                        requestRewardAd();
                                    }
                                }
                            } catch (Exception ex) {
                                Log.i("", "");
                            }
                        }
                    });
                } catch (Exception ex) {
                    Log.i("", "");
                }
            }
        });
    }

    /**
     * Reads MTA_CHANNEL from the application's manifest meta-data. It returns "" when the package
     * lookup fails, and Bundle.getString gives null when the key is absent.
     */
    public String getChannelId() {
        String channelId = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }


    /**
     * The AdSlot carries only the code id. When the ad loads, it is shown at once through showAd
     * and then its listeners are attached, so there is no wait for onRewardVideoCached.
     */
    public void loadAd(String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> " + "onError: " + code + ", " + message);
                // No close comes after a failed load, so what the close gives back is given back
                // here.
                onADClose();
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoAdLoad");

                // showAd clears this field after showing, so each loaded ad is shown at most once.
                mttRewardVideoAd = ad;
                // showAd only posts the show to handler. When this callback runs on that handler's
                // thread, the two listeners set just below are attached before the video appears.
                showAd();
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
                        // Gives back what onCreate took before the video: audio, AutoSize scaling,
                        // and AdRule's isResume flag.
                        AudioPlay.getInstance(mContext).onResume(mContext);
                        AutoSizeConfig.getInstance().restart();
                        AdRule.getInstance().isResume = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿:Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // These callbacks fire only for ads that download an app. Only onDownloadFinished
                // reports statistics, with code 3.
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
    }


    /**
     * Shows the stored TTAdNative video on the handler's thread and then drops the reference. A
     * second call before the next load finds null and only logs.
     */
    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    //step6:在获取到广告后展示,强烈建议在onRewardVideoCached这个回调后展示，不会出现视频未加载的问题
                    mttRewardVideoAd.showRewardVideoAd(ShareActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> " + "onError: " + "" + ", " + "请先加载广告");
                }
            }
        });
    }

    /**
     * This activity is passed as the listener, so the onADLoad, onVideoCached, onADClose and
     * onError methods below get this ad's events. A new ad object is made and both flags are reset
     * on each call.
     */
    public void addVideoAD(String vedioID) {
        rewardVideoAD = new RewardVideoAD(shareActivity, vedioID, this, true);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    /**
     * The ManageActivity registry keeps a second interstitial from starting while one is still
     * registered. The name is added before startActivity. tag is sent as the "type" extra, and
     * onCreate passes 0 or 1.
     */
    public void jumpUnifiedInterstitial(int tag) {
        Intent intent;
        if (!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            intent = new Intent(this, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", tag);
            startActivity(intent);
        }
    }

    /**
     * Only API 23 and up has LIGHT_STATUS_BAR. dark sets it and false clears it, and other bits
     * are kept. For example, LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR with dark false leaves
     * LAYOUT_FULLSCREEN.
     */
    public void changStatusIconCollor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    public void shareImage() {
        // the poster info has not arrived yet
        if (posterInfo == null) {
            return;
        }
        try {
            // Type 1 sends the poster to a WeChat chat (WXSceneSession). Only type 2 would post it
            // to the timeline.
            shapeImage(posterInfo.getString("url"), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new dialog is built on mContext, the most recently created ShareActivity. Any exception
     * from building or showing it is only printed.
     */
    public void showImg(String url) {
        try {
            if (commomDialog != null) {
                commomDialog.dismiss();
                commomDialog = null;
            }
            commomDialog = new PosterDialog(mContext, url);
            commomDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the poster dialog and the whole page, and removes the page from the registry the same
     * way the cancel button does.
     */
    public void disDialog() {
        if (commomDialog != null) {
            commomDialog.dismiss();
            commomDialog = null;
        }
        ManageActivity.getInstance().removeActivity("ShareActivity");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it instead of the one that first
        // started the page.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics SDK can time the visit to this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops ad, poster and binding references and dismisses the dialog before the window goes
        // away. A poster response that arrives late is stopped by its isDestroyed check.
        super.onDestroy();
        ManageActivity.getInstance().removeActivity("ShareActivity");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        if (commomDialog != null) {
            commomDialog.dismiss();
            commomDialog = null;
        }
        posterInfo = null;
        imgPath = null;
        ttAdManager = null;
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
        // Recycling here is valid because the thumbnail's bytes were already copied into the
        // message.
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }


        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        if (builders != null) {
            builders = null;
        }
        if (scenes != null) {
            scenes = null;
        }
        adSlot = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Global density is converted again only when the new orientation is landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);//如果有自定义需求就用这个方法（667：设计图总高度（单位dp），false：表示通过高度做适配方案，true：表示通过宽度做适配方案）
        return super.getResources();
    }

    /**
     * type goes through to sharePicture unchanged. shareImage passes 1, which means chat.
     */
    public void shapeImage(String url, int type) {
        // The poster is downloaded off the UI thread, so a slow network does not freeze the page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap img = getImageInputStream(url);
                // download failed
                if (img == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePicture(img, type);
                    }
                });
            }
        }).start();
    }

    /**
     * Wraps the full poster as the image and attaches a 150x150 thumbnail. Order matters here: the
     * thumbnail is scaled from bitmap before bitmap is recycled, and the recycle comes after
     * WXImageObject is built from it.
     */
    private void sharePicture(Bitmap bitmap, int type) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Frees the thumbnail from the last share before a new one replaces it.
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        // The aspect ratio is not kept. For example, a 750x1334 poster becomes a 150x150 square.
        thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        // The one-argument overload encodes as JPEG and leaves thumbBitmap alive, so onDestroy or
        // the next share can recycle it.
        msg.thumbData = bmpToByteArray(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        if (type == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    /**
     * Without game data or a "nickname", the title is just "赚零花钱啦". With a nickname, it is that
     * name plus "邀请您一起" before the same text. Type 1 sends the link to a chat.
     */
    public void shareWX() {
        String nickName = "";
        if (GameRecord.getInstance().getGameData() != null){
            try {
                nickName = GameRecord.getInstance().getGameData().getString("nickname") + "邀请您一起";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String title = nickName + "赚零花钱啦";
        // The link is the DownFile page with userId as tid, the same link that copyText copies.
        share(MainActivity.HTTPPATH + "?s=/DownFile&tid=" + userId, title, "火爆全网，百万人都在玩，做任务提现及时到账。", 1);
    }

    public void copyText() {
        sendCopy(MainActivity.HTTPPATH + "?s=/DownFile&tid=" + userId);
        // The toast is shown after sendCopy returns, whether or not the clipboard call went
        // through.
        Utils.Toast(ShareActivity.shareActivity, "复制成功");
    }

    /**
     * Puts s on the clipboard as plain text with the label "label". Any exception, including a
     * missing clipboard service, is only printed.
     */
    public void sendCopy(String s) {
        try {
            ClipboardManager cm = (ClipboardManager) mContext
                    .getSystemService(this.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("label", s);
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thumbnail is the share.png asset. It is encoded as PNG and recycled by the two-argument
     * bmpToByteArray, so it cannot be used again after this call. Only type 2 goes to the
     * timeline.
     */
    public void share(String webpageUrl, String title, String discription,
                      int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = discription;
        Bitmap thumb = getImageFromAssetsFile("share.png");
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (type == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    /**
     * Gives type followed by the current time in milliseconds, or just the milliseconds when type
     * is null. For "abc" that is "abc" followed by the millisecond digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Returns null on any exception or when the body can't be decoded as an image. Connecting and
     * each read wait at most 6 seconds.
     */
    public Bitmap getImageInputStream(String urlPath) {
        InputStream inputStream = null;
        Bitmap bm = null;
        URL url;
        try {
            url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000 * 6);
            conn.setReadTimeout(1000 * 6);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // getInputStream throws for failed connections and for HTTP error codes of 400 and up.
            // Those go to the catch and give null.
            inputStream = conn.getInputStream();
            bm = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * JPEG keeps the thumbnail under the SDK's 64 KB thumbData limit, which a 150x150 PNG can
     * exceed. ByteArrayOutputStream.close does nothing, so the catch is not reached in practice.
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting. It returns null only when closing the
            // stream throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            byte[] result = output.toByteArray();
            output.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes as PNG and recycles afterwards if asked. The compression has finished first, so the
     * returned bytes stay valid after the recycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the asset cannot be opened.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        // This goes through the overridden getResources, so AutoSize runs again here.
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void onADLoad() {
        // The page closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (isDestroyed()) {
            onADClose();
            return;
        }
        adLoaded = true;
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        // adLoaded was set just above, so this check depends only on rewardVideoAD being non-null.
        if (adLoaded && rewardVideoAD != null) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            // SHOWED and OVERDUE return without showing anything. NONE_CACHE and VALID fall
            // through to showAD, so a video that is not cached yet is still shown.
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

    @Override
    public void onVideoCached() {
        // Set when the RewardVideoAD SDK reports that the video is cached.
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
        // A click on this ad sends statistics code 3, the same code the other SDKs' click and
        // download callbacks send.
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
        AdRule.getInstance().isResume = false;
    }

    @Override
    public void onError(AdError adError) {
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }

    /**
     * The parameter hides the field. btnimage passes the field's value, which is "" until the
     * poster response has set it.
     */
    public void loadImage(String imgPath) {
        new DonwloadSaveImg().donwloadImg(mContext, imgPath);
    }

    public void requestRewardAd() {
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
            public void onError(int i, String s) {
                // A failed Ks load gives back what onCreate took, the same as onPageDismiss does
                // after a shown video.
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad in the list is used. A null or empty list leaves
                // mRewardVideoAd null and shows nothing.
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    realShowPortrait();
                }
            }
        });
    }

    /**
     * Passes a null play config to showRewardVideoAd.
     */
    public void realShowPortrait() {
        showRewardVideoAd(null);
    }

    /**
     * Shows the ad only when it exists and isAdEnable is true, and attaches the listener first.
     * onPageDismiss then undoes the pause and scaling, and onAdClicked sends code 3.
     */
    private void showRewardVideoAd(KsVideoPlayConfig config) {
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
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

                @Override
                public void onAdClicked() {
                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                }
            });
            mRewardVideoAd.showRewardVideoAd(this, config);
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 640;
    }
}
