/*
 * Shows the invite screen: a paged list of invite records fetched over HTTP, buttons to close,
 * cash out and share, and, when AdRule's main rule fires, either an interstitial screen or a
 * rewarded video from one of three ad SDKs. loadData shows a loading dialog and sends a GET. The
 * reply is kept in jsonString and signalled to mUpdateProgressHandler, which parses its data array
 * on the list view's thread, appends the entries to lists and hands the whole list to the adapter.
 * Scrolling to the bottom raises indexPage and repeats the request. onDestroy drops the SDK
 * objects, the bindings and the static handler.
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
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;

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
import com.valdemex.doutoutiao.adapter.FilterInviteAdapter;
import com.valdemex.doutoutiao.commom.DensityUtil;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivityInvitaBinding;
import com.valdemex.doutoutiao.databinding.InviteRankBinding;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jingbin.library.ByRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitaActivity extends AppCompatActivity implements RewardVideoADListener, CustomAdapt {

    /**
     * Static so that anonymous callbacks and SDK listeners can reach the activity; onCreate sets
     * it to the newest instance.
     */
    public static Activity mContext;
    public InvitaActivity invitaActivity;
    private ActivityInvitaBinding binding;
    private Switch rewardCallbackSwitch;
    private String TAG = "InvitaActivity";
    private FilterInviteAdapter adapter;
    /**
     * indexPage is the zero-based page sent as the page= query value; onCreate sets it to 0 and
     * each load-more adds one.
     */
    private int indexMaxPage,indexPage;//当前页
    /**
     * Shared by every instance of this class. onDestroy sets it to null, and showAd builds a new
     * one on the main looper when it finds it null.
     */
    private static Handler handler = new Handler();
    /**
     * Raw body of the latest reply. It is written in the HTTP callback and read later in the
     * Runnable that mUpdateProgressHandler posts, so only the value present when that Runnable
     * runs is parsed.
     */
    private String jsonString;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Every record loaded so far, across all pages; each page's entries are appended and nothing
     * here removes them.
     */
    List<JSONObject> lists = new ArrayList<>();
    private InviteRankBinding headerBinding;
    //穿山甲
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    private TTRewardVideoAd mttRewardVideoAd;
    private AdSlot adSlot;


    /**
     * 邀请记录加载完成后刷新列表用Handler
     */
    public Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 10001 is the only message handled, and it is the one loadData's callback sends.
            if (msg.what == 10001) {
                // After onDestroy binding is null, so a reply that arrives once the screen is gone
                // is dropped here.
                if(binding == null || binding.derecyclerView == null)
                    return;
                // Posting to the view moves the parsing and the adapter update onto the thread
                // that owns the list.
                binding.derecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // A missing or null "data" key changes nothing in the list, but the
                            // dialog is still hidden below.
                            if(!jsonObject.isNull("data")){
                                // An empty page marks the adapter as ended, so the next load-more
                                // calls loadMoreEnd instead of asking for another page.
                                if(jsonObject.getJSONArray("data").length() == 0){
                                    adapter.setIsEnd(true);
                                }else{
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    JSONObject jo = null;
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        jo = jsonArray.getJSONObject(j);
                                        lists.add(jo);
                                    }
                                    // The full accumulated list is passed, not just this page:
                                    // with pages of 10 records, the second reply leads to a call
                                    // with 20 entries.
                                    resetLoad(lists);
                                }
                            }
                            hideDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    /**
     * Set to true by the first onDownloadActive of a rewarded-video download and back to false by
     * onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // These three flags are replaced a few lines below, because setSystemUiVisibility sets the
        // whole bitmask rather than adding to it.
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        mContext = this;
        invitaActivity = this;
        indexPage = 0;

        // After this call only LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN are set. On API 23 and up,
        // changStatusIconCollor(false) then clears LIGHT_STATUS_BAR, leaving only
        // LAYOUT_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        changStatusIconCollor(false);//浅色字体

        // The binding has to exist before the listeners below and initFilterBureau, which all read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invita);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);

                // The name is removed from ManageActivity before finishing, so the registry no
                // longer reports this screen as open. onDestroy removes it again.
                ManageActivity.getInstance().removeActivity("InvitaActivity");
                finish();
            }
        });

        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);

                ManageActivity.getInstance().removeActivity("InvitaActivity");
                finish();
            }
        });

        binding.frameCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);

                onCashOut();
            }
        });

        binding.invitestartbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);

                // Sharing goes through the static MainActivity.mainActivity reference, so it
                // depends on that instance being set.
                MainActivity.mainActivity.onShare();
            }
        });

        // The label shows the invitationmoney value followed by 元. Without game data, or when the
        // key is missing, it keeps its layout text.
        if(GameRecord.getInstance().getGameData() != null)
        {
            try {
                binding.labdesc.setText(GameRecord.getInstance().getGameData().getString("invitationmoney")+"元");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter must exist before loadData, because the reply handler passes records to it.
        initFilterBureau();
        loadData(indexPage);

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        ttAdManager = TTAdManagerHolder.get();
        // 步骤3：(可选，但强烈建议)在合适的时机请求动态权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(InvitaActivity.this);
        // 步骤4:创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());


        // The rule result is moved onto the UI thread, because it starts activities, pauses audio
        // and loads ads. type == 0 opens an interstitial; any other type shows a rewarded video.
        AdRule.getInstance().exeMainRule(new CallBackRule() {
            @Override
            public void accept(int type, int number) {
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Random random=new Random();
                                if(type == 0){
                                    int roll = random.nextInt(100);
                                    // roll % 2 gives type 0 or 1, each for 50 of the 100 possible
                                    // values.
                                    jumpUnifiedInterstitial(roll%2);
                                } else{
                                    int roll = random.nextInt(100);
                                    // The audio pause and AutoSize stop must be undone on every
                                    // way back. The close callbacks of all three rewarded SDKs
                                    // (onAdClose, onADClose, onPageDismiss) restart AutoSize,
                                    // resume audio and clear AdRule's isResume, and so do their
                                    // load errors.
                                    AudioPlay.getInstance(mContext).onPause();
                                    AutoSizeConfig.getInstance().stop(mContext);
                                    // Code 0 is sent before each rewarded request. The click and
                                    // download callbacks send code 3.
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(),0);

                                    // roll is in 0..99, so roll % 3 picks the three rewarded SDKs 34,
                                    // 33 and 33 times out of 100.
                                    if(roll % 3 == 0){
                                        // The position id for each SDK comes from GameRecord: the
                                        // GDT video id here, the CSJ video id for loadAd, and the
                                        // KuaiShou video id inside requestRewardAd.
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    }else if(roll % 3 == 1){
                                        loadAd(GameRecord.getInstance().getCSJVedio(),1);
                                    }else{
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
     * Reads the MTA_CHANNEL entry from this package's manifest meta-data. It returns "" when the
     * package lookup throws NameNotFoundException, and getString returns null when the key is
     * absent.
     */
    public String getChannelId()
    {
        String channelId = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * The ManageActivity name check keeps a second CashInviteActivity from being stacked. The name
     * is registered before the start, so repeated taps open one screen until something removes the
     * name.
     */
    public void onCashOut() {
        if(!ManageActivity.getInstance().isActivity("CashInviteActivity"))
        {
            ManageActivity.getInstance().addActivity("CashInviteActivity");

            Intent i = new Intent(this,CashInviteActivity.class);
            startActivity(i);
        }
    }


    /**
     * 状态栏字体颜色改变
     *
     * @param isDark
     */
    public void changStatusIconCollor(boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * The request is sent only when game data is present; its userid and the indexPage field make
     * up the query. The dialog shown first is hidden by the reply handler.
     */
    public void loadData(int page) {
        showLoading();
        try {
            if(GameRecord.getInstance().getGameData() != null)
            {
                String userid = GameRecord.getInstance().getGameData().getString("userid");
                OKHttpInterface.getInstance().httpGet(MainActivity.HTTPPATH+"?s=/InviCash/getRecord&userId="+userid+"&page="+indexPage, new CallBack() {
                    @Override
                    public void accept(String t) {
                        try {
                            jsonString = t;
                            // The reply is not parsed here. The message makes
                            // mUpdateProgressHandler post the parsing onto the list view.
                            mUpdateProgressHandler.sendEmptyMessage(10001);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without doing anything when the list view is gone. Otherwise the adapter update is
     * posted again, so it runs after the handler's current Runnable has finished.
     */
    public void resetLoad(List<JSONObject> list)
    {
        if(binding.derecyclerView == null)
            return;
        binding.derecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.resetLoad(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The field is set to null, so the next showLoading builds a fresh dialog, and a second call
     * does nothing.
     */
    public void hideDialog()
    {
        if(shapeLoadingDialog != null)
        {
            shapeLoadingDialog.hide();
            shapeLoadingDialog.dismiss();
            shapeLoadingDialog = null;
        }
    }

    /**
     * Any dialog already shown is dismissed and replaced, so at most one is on screen.
     * runOnUiThread runs the code at once on the UI thread and posts it from any other thread.
     */
    public void showLoading()
    {
        Runnable showDialog = new Runnable() {
            @Override
            public void run() {
                try {
                    if(shapeLoadingDialog != null){
                        shapeLoadingDialog.hide();
                        shapeLoadingDialog.dismiss();
                        shapeLoadingDialog = null;
                    }

                    shapeLoadingDialog = new ShapeLoadingDialog.Builder(mContext)
                            .loadText("加载中...")
                            .build();
                    shapeLoadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        runOnUiThread(showDialog);
    }

    public void initFilterBureau() {
        // The header is inflated against the list's parent only for its layout params.
        // attachToRoot is false because addHeaderView adds it below.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.invite_rank,
                (ViewGroup) binding.derecyclerView.getParent(), false);
        // A grid with a span count of 1 gives a single vertical column.
        binding.derecyclerView.setLayoutManager(new GridLayoutManager(this, 1,GridLayoutManager.VERTICAL,false));
        getWindowManager().getDefaultDisplay().getWidth();

        binding.derecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, true));  //设置Item的间距

        adapter = new FilterInviteAdapter(this, new CallBack() {
            @Override
            public void accept(String t) {

            }
        });

        // The header view is formatted with a height of 0 through DensityUtil.
        DensityUtil.formatHeight(headerBinding.viewHeader, 0);

        binding.derecyclerView.addHeaderView(headerBinding.getRoot());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap passes its position to the adapter's refreshBureau. Whether the header
                // shifts that position depends on ByRecyclerView.
                adapter.refreshBureau(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        binding.derecyclerView.setAdapter(adapter);
        // dip2px turns 40 dp into pixels and the result is negated: at a density of 3 this gives
        // -120. The value is only logged.
        int contentHeight = 0 - DensityUtil.dip2px(this, 40);
        Log.e("---ContentHeight:  ", "" + contentHeight);

        binding.derecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                System.out.println();
            }
        });

        binding.derecyclerView.setOnLoadMoreListener(new ByRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The adapter is marked as ended only when a page comes back with an empty data
                // array.
                if (adapter.isEnd()) {
                    binding.derecyclerView.loadMoreEnd();
                } else {
                    indexPage += 1;
                    loadData(indexPage);
                    // Completion is reported right after the request is sent, not when the reply
                    // arrives; the rows appear later through the handler.
                    binding.derecyclerView.loadMoreComplete();
                }
            }
        }, 1000);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Density is recomputed only for landscape; onCreate locks the screen to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    /**
     * Every resource lookup reapplies AutoSize: first the global density, then this Resources
     * object with a design size of 667 and isBaseOnWidth false, so scaling follows screen height.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }

    /**
     * The design size in dp that AutoSize uses for this activity through CustomAdapt. Because
     * isBaseOnWidth returns false, it is measured against height.
     */
    @Override
    public float getSizeInDp() {
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * The slot carries only the code id. The callbacks below restore the paused state on a load
     * error or when the ad closes.
     */
    public void loadAd(String codeId, int orientation) {
        //构建广告位参数
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> " + "onError: " + code + ", " + message);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
                AudioPlay.getInstance(mContext).onResume(mContext);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> " + "onRewardVideoAdLoad");

                // The ad is kept in the field because showAd reads it from there. showAd only
                // posts the show to the handler, and this callback goes on to attach the
                // interaction and download listeners.
                mttRewardVideoAd = ad;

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
                        // Closing the video undoes the AutoSize stop and audio pause made in the
                        // rule callback in onCreate, and clears AdRule's isResume.
                        AutoSizeConfig.getInstance().restart();
                        AdRule.getInstance().isResume = false;
                        AudioPlay.getInstance(mContext).onResume(mContext);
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
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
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

                        // A finished download reports code 3 with the channel id.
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
     * The show runs through the static handler on the main looper. The field is cleared right
     * after showRewardVideoAd, so each loaded ad is shown at most once; a later run logs instead.
     */
    public void showAd() {
        // 上一个页面销毁时会清空共享的handler
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    //在获取到广告后展示
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> onError: " + ", " + "请先加载广告");
                }
            }
        });
    }




    /**
     * 广点通激励视频
     */
    private boolean adLoaded;
    /**
     * adLoaded and videoCached are reset for each request. onADLoad sets adLoaded and
     * onVideoCached sets videoCached.
     */
    private boolean videoCached;
    private RewardVideoAD rewardVideoAD;

    /**
     * Each call builds a new RewardVideoAD with this activity as its listener, so onADLoad,
     * onADClose and onError below receive its events.
     */
    public void addVideoAD(String posId) {
        rewardVideoAD = new RewardVideoAD(mContext, posId, this,true);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    /**
     * Uses the same ManageActivity name check as onCashOut. The CSJ interstitial id goes in
     * postId, and type is the 0 or 1 chosen by the rule callback.
     */
    public void jumpUnifiedInterstitial(int type)
    {
        if(!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity"))
        {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");

            Intent intent = new Intent(mContext,UnifiedInterstitialActivity.class);
            intent.putExtra("postId",GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type",type);
            startActivity(intent);
        }
    }

    @Override
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (rewardVideoAD == null) {
            onADClose();
            return;
        }
        adLoaded = true;
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) { // 视频类型
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) { // 页面类型
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        if (adLoaded && null != rewardVideoAD) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            // SHOWED and OVERDUE return without showing. NONE_CACHE and VALID fall through to
            // showAD, so an ad whose video has not finished caching is still shown.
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

    /**
     * A click reports code 3 with the channel id.
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");

        StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * Also called from onADLoad when the ad object is gone and from onError. Each call restarts
     * AutoSize, resumes audio and clears AdRule's isResume.
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        AdRule.getInstance().isResume = false;
    }

    @Override
    public void onError(AdError adError){
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }



    @Override
    protected void onPause() {
        // Passing 0 for both animations turns off the transition when the screen is paused.
        overridePendingTransition(0, 0);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Audio is resumed every time the screen comes back to the front, including after a
        // full-screen ad closes. This runs before super.onResume.
        AudioPlay.getInstance(this).onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the name lets onCashOut-style checks elsewhere open this screen again.
        ManageActivity.getInstance().removeActivity("InvitaActivity");

        if(mTTAdNative != null){
            mTTAdNative = null;
        }

        if(mttRewardVideoAd != null){
            mttRewardVideoAd = null;
        }

        if(rewardVideoAD != null)
        {
            rewardVideoAD = null;
        }

        if(shapeLoadingDialog != null)
        {
            shapeLoadingDialog.dismiss();
            shapeLoadingDialog = null;
        }

        // The handler is static, so this also clears it for any other instance; showAd rebuilds it
        // when needed.
        handler = null;
        ttAdManager = null;
        adapter = null;
        if(binding != null)
            binding.unbind();
        // With binding null, a late 10001 message returns early in mUpdateProgressHandler.
        binding = null;

        if(headerBinding != null)
        {
            headerBinding.unbind();
            headerBinding = null;
        }
        adSlot = null;
        if(mRewardVideoAd != null){
            mRewardVideoAd = null;
        }

        if(builders != null){
            builders = null;
        }

        if(scenes != null){
            scenes = null;
        }
        super.onDestroy();
    }



    /** 快手 */
    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;


    /**
     * 请求激励视频广告
     * 通过 KsLoadManager 加载广告
     */
    public void requestRewardAd() {
        // References from an earlier request are dropped so that each request starts with a new
        // scene and no previous ad.
        if(mRewardVideoAd != null){
            mRewardVideoAd = null;
        }

        if(builders != null){
            builders = null;
        }

        if(scenes != null){
            scenes = null;
        }

        // The scene carries the KuaiShou video position id, a back URL and screen orientation 1.
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback")
                .screenOrientation(1); // 竖屏
        scenes = builders.build();


        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                // Load failure restores the audio and AutoSize state that the rule callback paused
                // before requesting this ad, and clears AdRule's isResume.
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad in the list is used. A null or empty list leaves
                // mRewardVideoAd null, so nothing is shown and showRewardVideoAd restores.
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                }
                realShowPortrait();
            }
        });
    }

    /**
     * 展示广告
     */
    public void realShowPortrait() {
        showRewardVideoAd(null);
    }


    private void showRewardVideoAd(KsVideoPlayConfig playConfig) {
        // Returns without showing when there is no ad or the SDK reports it is not enabled, after
        // restoring what the close callback would.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            AudioPlay.getInstance(mContext).onResume(mContext);
            AutoSizeConfig.getInstance().restart();
            AdRule.getInstance().isResume = false;
            return;
        }

        // onPageDismiss restores the same state as the other SDKs' close callbacks. Only clicks
        // are reported, with code 3.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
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

                StatisticsTools.getInstance().sendStatistics(getChannelId(),3);
            }
        });
        // The activity itself is passed as the host for the full-screen ad.
        mRewardVideoAd.showRewardVideoAd(this, playConfig);
    }
}
