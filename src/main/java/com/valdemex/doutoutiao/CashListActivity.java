/*
 * Shows a list of cash records fetched page by page over HTTP, and lets AdRule interrupt the
 * screen with a randomly chosen ad. onCreate sets up the window, binds the layout and list header,
 * registers the AdRule callback and then calls loadData, whose worker thread appends rows to
 * mDatas and hands them to the adapter through updateUI. The ad branch either opens
 * UnifiedInterstitialActivity or loads a reward video through one of three SDK paths:
 * RewardVideoAD (with this activity as listener), TTAdNative or KsAdSDK. Before a reward video,
 * audio is paused and AutoSize stopped, and each SDK's close and error paths restart AutoSize,
 * resume audio and clear AdRule.isResume.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;

import com.alibaba.fastjson.JSONException;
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
import com.valdemex.doutoutiao.adapter.CashListAdapter;
import com.valdemex.doutoutiao.commom.DensityUtil;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.databinding.ActivityCashListBinding;
import com.valdemex.doutoutiao.databinding.HeaderDynamicBinding;
import com.valdemex.doutoutiao.tools.CallBack;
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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jingbin.library.ByRecyclerView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives RewardVideoAD callbacks itself through the onADLoad, onADClose, onError and related
 * methods below, and through CustomAdapt gives AutoSize its design size with getSizeInDp and
 * isBaseOnWidth.
 */
public class CashListActivity extends AppCompatActivity implements RewardVideoADListener, CustomAdapt {
    /**
     * Static, so shared by every instance; onDestroy sets it to null and showAd rebuilds it on the
     * main looper when it finds it null.
     */
    private static Handler handler = new Handler();
    /**
     * page is the index sent with the next request: it starts at 0 and grows by one after each
     * response with success 1, when maxPage is also overwritten with the server's value.
     */
    int page = 0, maxPage = 0;
    /**
     * Reference to this instance handed to isDestroy from the loader thread and from posted
     * runnables.
     */
    private CashListActivity cashListActivity;
    /**
     * Rows from every loaded page, appended in arrival order; updateUI passes this same list to
     * the adapter, and onDestroy clears it and sets it to null.
     */
    private List<JSONObject> mDatas;
    private CashListAdapter adapter;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Static and overwritten by each onCreate, so it points at the latest instance; ad callbacks,
     * AudioPlay and the interstitial intent all use it as their context.
     */
    public static Activity mContext;
    private String TAG = "CashListActivity";
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private int userId;
    private ActivityCashListBinding binding;
    private HeaderDynamicBinding headerBinding;
    private Switch rewardCallbackSwitch;
    private TTAdManager ttAdManager;
    private RewardVideoAD rewardVideoAD;
    /**
     * Both are reset to false by addVideoAD before each RewardVideoAD load; onADLoad sets adLoaded
     * and onVideoCached sets videoCached.
     */
    private boolean adLoaded;
    private boolean videoCached;

    /**
     * Rebuilt by every requestRewardAd call: the earlier ad, builder and scene are dropped and new
     * ones made from the id GameRecord supplies.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;

    private AdSlot adSlot;



    /**
     * Set true by the first onDownloadActive of a TTRewardVideoAd download and set back to false
     * by onIdle.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Window flags are applied before setContentView, then the layout and list are built, ad
     * loading is wired to AdRule, and the first page is requested last, once mDatas, mContext and
     * the header exist.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // requestWindowFeature is only accepted before content is set, so it must stay ahead of
        // the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Drawing system bar backgrounds is what lets the navigation bar color set below take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        // This replaces the whole mask set above rather than adding to it, leaving
        // LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN; changStatusIconCollor(false) then clears
        // LIGHT_STATUS_BAR on Android 6.0 and later, so the status icons end up light-colored.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Portrait is fixed here, and onConfigurationChanged acts only on landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        changStatusIconCollor(false);

        // These must exist before loadData starts its thread, since that thread appends to mDatas
        // and passes cashListActivity to isDestroy.
        mDatas = new ArrayList<>();
        mContext = this;
        cashListActivity = this;

        // Resets paging so the first request asks for page 0.
        page = 0;
        maxPage = 0;

        // binding must be set before initFilterBureau, which reads binding.derecyclerView.
        binding = DataBindingUtil.setContentView(CashListActivity.this, R.layout.activity_cash_list);

        // Both close buttons do the same thing: play the click sound through AudioPlay, remove the
        // name from ManageActivity's registry and finish.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(CashListActivity.mContext).onAudio(CashListActivity.mContext);
                ManageActivity.getInstance().removeActivity("CashListActivity");
                finish();
            }
        });

        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(CashListActivity.mContext).onAudio(CashListActivity.mContext);
                ManageActivity.getInstance().removeActivity("CashListActivity");
                finish();
            }
        });


        //初始化界面
        initFilterBureau();


        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        ttAdManager = TTAdManagerHolder.get();

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // mTTAdNative must exist before the AdRule callback can reach loadAd, which calls
        // loadRewardVideoAd on it.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // The callback may arrive off the main thread, so its work is posted with runOnUiThread
        // through mContext; rule 0 opens an interstitial and any other rule shows a reward video.
        AdRule.getInstance().exeMainRule(new CallBackRule() {
            @Override
            public void accept(int rule, int num) {
                try {
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            try {

                                Random random = new Random();
                                if(rule==0){
                                    //插屏

                                    int rands = random.nextInt(100);
                                    // Even or odd of a number in 0..99 gives a 50/50 split: 36
                                    // gives type 0, 37 gives type 1.
                                    if (rands%2==0){
                                        jumpUnifiedInterstitial(0);
                                    }else {
                                        jumpUnifiedInterstitial(1);
                                    }
                                }else {
                                    int rands = random.nextInt(100);

                                    // The audio pause and AutoSize stop are undone by whichever
                                    // close or error callback the chosen SDK fires.
                                    AudioPlay.getInstance(mContext).onPause();

                                    AutoSizeConfig.getInstance().stop(mContext);

                                    // Reports event 0 with the channel id before the ad is
                                    // requested.
                                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                                    // rands % 3 picks each SDK about one time in three: 45 gives 0
                                    // and RewardVideoAD, 46 gives 1 and TTAdNative with
                                    // orientation 1, 47 gives 2 and requestRewardAd.
                                    if(rands%3==0){
                                        addVideoAD(GameRecord.getInstance().getGDTVedio());
                                    }else if(rands%3==1){
                                        loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                    }else {
                                        requestRewardAd();
                                    }
                                }
                            } catch (Exception e) {
                                Log.i("","");
                            }

                        }
                    });
                } catch (Exception e) {
                    Log.i("","");
                }
            }
        });


        //加载数据
        loadData();
    }

    /**
     * Reads the MTA_CHANNEL string from the application's manifest meta-data; a
     * NameNotFoundException gives an empty string, and Bundle.getString gives null when the key is
     * absent.
     */
    public String getChannelId() {
        String value = "";

        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString("MTA_CHANNEL");
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * 修改状态栏图标和文字颜色的方案是否为浅色？true-表示黑色字体 false-表示白色字体
     *
     * @param isFontColorDark 是否为浅色方案
     */
    public void changStatusIconCollor(boolean isFontColorDark) {
        // The status bar icon color can only be switched from API 23, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6.0以后可以对状态栏文字颜色和图标进行修改
            View decorView = this.getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current mask and changes only the LIGHT_STATUS_BAR bit, so other flags
                // survive: with fullscreen and light set, false leaves only fullscreen.
                int vis = decorView.getSystemUiVisibility();
                if (isFontColorDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * 初始化界面组件
     */
    public void initFilterBureau() {

        //创建头部界面
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_dynamic, (ViewGroup) binding.derecyclerView.getParent(), false);

        // A GridLayoutManager with one span lays items out as a single vertical column.
        binding.derecyclerView.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));

        this.getWindowManager().getDefaultDisplay().getWidth();

        binding.derecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, true));
        // The adapter's text callback is empty here; item clicks go through the listener set
        // below.
        adapter = new CashListAdapter(this, new CallBack() {
            @Override
            public void accept(String text) {

            }
        });

        //高度
        DensityUtil.formatHeight(headerBinding.viewHeader, 0);
        // The header is added to the ByRecyclerView itself, before the adapter is attached.
        binding.derecyclerView.addHeaderView(headerBinding.getRoot());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Item clicks are passed straight to the adapter with the position ByRecyclerView
                // reports.
                adapter.refreshBureau(position);
            }
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
        binding.derecyclerView.setAdapter(adapter);
        Log.e("---ContentHeight:  ", "" + (0 - DensityUtil.dip2px(this, 40)));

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
        // Reaching the end calls loadMoreEnd at once and never loadData, so only the page
        // requested from onCreate is shown.
        binding.derecyclerView.setOnLoadMoreListener(new ByRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                binding.derecyclerView.loadMoreEnd();
            }
        }, 1000);


    }

    @Override
    protected void onStart() {


        super.onStart();

    }

    @Override
    protected void onNewIntent(Intent intent) {


        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
    }

    @Override
    protected void onPause() {

        //关闭过渡动画
        overridePendingTransition(0, 0);

        super.onPause();

        // MobclickAgent's onPause and onResume are paired per activity so its session can be
        // timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Resumes the shared AudioPlay, which the ad paths pause, each time the screen returns.
        AudioPlay.getInstance(this).onResume(this);

        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {

        // Fields are set to null to release the ad objects, list and bindings; the list paths
        // check isDestroy and onADLoad checks rewardVideoAD for null before touching them later.
        ManageActivity.getInstance().removeActivity("CashListActivity");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        if (adapter!=null){
            adapter.clearItem();
            adapter = null;
        }
        if (mDatas!=null){
            mDatas.clear();
            mDatas = null;
        }
        // The handler is static, so this clears it for every instance; showAd creates a new one
        // when it finds null.
        if (handler!=null){
            handler = null;
        }
        if (ttAdManager!=null){
            ttAdManager = null;
        }
        // Each binding is unbound when present, then its field set to null either way.
        if (headerBinding!=null){
            headerBinding.unbind();
        }
        headerBinding = null;

        if (adSlot!=null){
            adSlot = null;
        }


        if (mRewardVideoAd!=null){
            mRewardVideoAd = null;
        }

        if (builders!=null){
            builders = null;
        }
        if (scenes!=null){
            scenes = null;
        }


        if (binding!=null){
            binding.unbind();
        }
        binding = null;
        super.onDestroy();
    }

    /**
     * Fetches one page on a background thread. If GameRecord has no game data, userId keeps its
     * previous value (0 on first use). Example: page 0 and userid 42 give HTTPPATH +
     * "?s=/CashRecord/cashPayList&page=0&userId=42". An empty body returns with nothing changed. A
     * success value other than 1, or a page that arrives after the screen is closed, leaves the
     * list and page untouched. IO and JSON errors are only
     * printed.
     */
    public void loadData() {

        try {

            // The request uses a blocking OkHttp call, which Android forbids on the main thread,
            // so it runs on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        if(GameRecord.getInstance().getGameData()!=null){
                            // userId is written from this worker thread and read back only in the
                            // URL below.
                            userId = GameRecord.getInstance().getGameData().getInt("userid");
                        }


                        String url = MainActivity.HTTPPATH + "?s=/CashRecord/cashPayList" + "&page=" + page + "&userId=" + userId;

                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(url).build();
                        // execute blocks until the response arrives or throws an IOException,
                        // caught below.
                        Response response = client.newCall(request).execute();
                        // string() reads the whole body into memory at once.
                        String responseResult = response.body().string();
                        if (responseResult.equals("")) {

                            if (response != null) {
                                response.close();
                            }
                            return;
                        }

                        JSONObject pageJson = new JSONObject(responseResult);
                        // getInt throws org.json.JSONException when success is missing or not a
                        // number, which lands in the last catch.
                        int success = pageJson.getInt("success");
                        // onDestroy nulls mDatas and binding, so a page that arrives after the
                        // screen is closed is dropped.
                        if (success == 1 && !isDestroy(cashListActivity)) {
                            maxPage = pageJson.getInt("maxPage");
                            // page advances before the rows are copied, so a later request asks
                            // for the following page.
                            page++;
                            JSONArray array = pageJson.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                mDatas.add(jsonObject);
                            }
                            // Called from this worker thread; updateUI moves the adapter update
                            // onto the UI thread.
                            updateUI();
                        }


                        if (response != null) {
                            response.close();
                        }



                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to the recycler view moves resetLoad onto the UI thread, so this can be called from
     * the loader thread. The adapter receives the whole accumulated list each time, unless the
     * screen is closed by the time the post runs.
     */
    public void updateUI() {
        if (binding.derecyclerView == null) {
            return;
        }
        // post queues the runnable on the UI thread, where the adapter may be touched.
        binding.derecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isDestroy(cashListActivity)) {
                        adapter.resetLoad(mDatas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Treats an activity as gone when null, finishing, or destroyed (checked only from API 17,
     * where isDestroyed exists); a finishing but not yet destroyed activity already counts as
     * gone.
     */
    public static boolean isDestroy(Activity mActivity) {

        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 屏幕旋转
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape triggers a global density recalculation; portrait is locked in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }



    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 667 is passed as the design size in dp, with false meaning it is
        // measured along the height. getSizeInDp reports 640 to AutoSize instead.
        float sizeInDp = 667;
        // Both conversions are applied on every call, so density is back at AutoSize's values
        // whenever resources are read.
        AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        AutoSizeCompat.autoConvertDensity(resources, sizeInDp, false);
        return super.getResources();
    }


    @Override
    public float getSizeInDp() {
        return 640;
    }

    /**
     * Together with getSizeInDp, this tells AutoSize that the 640 dp design size is a height.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }



    public void showLoading() {

        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any previous dialog is dismissed first so only one is on screen.
                    if(shapeLoadingDialog!=null){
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
        });
    }

    /**
     * 加载广告
     */
    public void loadAd(String adId,int orient) {

        // AutoSize stays stopped while the ad loads and shows; onError and onAdClose restart it.
        AutoSizeConfig.getInstance().stop(this);

        //创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .build();

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load no ad screen opens, so audio, AutoSize and AdRule.isResume are
                // restored here just as onAdClose would.
                Log.e(TAG, "穿:Callback --> onError: " + code + ", " + String.valueOf(message));
                AutoSizeConfig.getInstance().restart();
                AudioPlay.getInstance(mContext).onResume(mContext);
                AdRule.getInstance().isResume = false;
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> onRewardVideoCached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> onRewardVideoAdLoad");

                // Stored in the field for the runnable that showAd posts, which shows the ad once
                // and then clears the field.
                mttRewardVideoAd = ad;
                showAd();

                // onAdClose is the only method of this listener that restores state; the others
                // log or do nothing.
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
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {


                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Download events from the ad are tracked here; a finished download reports event
                // 3 with the channel id.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active event of a download changes the flag; onIdle
                        // resets it.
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
                        //发送下载完成
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.d("DML", "穿:onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // the static handler is cleared in onDestroy, so recreate it for a new instance
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The show runs on the handler's looper, with mContext as the host and the
        // customized-scenes mode.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing the field means a second post finds null and logs instead of
                    // showing the same ad again.
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> onError: " + ", 请先加载广告");
                }
            }
        });

    }

    /**
     * 添加广点通奖励
     * @param adId
     */
    public void addVideoAD(String adId) {
        // 1.初始化激励视频广告
        rewardVideoAD = new RewardVideoAD(mContext, adId, this, true);

        // This activity is the listener, so onADLoad, onError and onADClose below receive the
        // result of loadAD; both flags are cleared first so each load starts unset.
        adLoaded = false;
        videoCached = false;

        // 2.加载激励视频广告
        rewardVideoAD.loadAD();

    }

    /**
     * 跳转插屏
     */
    public void jumpUnifiedInterstitial(int type) {
        // ManageActivity's name registry keeps a second interstitial from opening: the name is
        // added before the start, so a repeat call while it is registered does nothing.
        if (!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");

            // Passes the getCSJChaPing id from GameRecord and the 0 or 1 type chosen in onCreate.
            Intent intent = new Intent(mContext, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }




    /**
     * 激励视频广告被点击后调用
     *
     */
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Clicks report event 3, the same code sent for finished downloads and clicks on the other
        // ad paths.
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
    }

    /**
     * 视频播放完成后调用
     */
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * 激励视频广告被关闭后调用
     */
    public void onADClose() {
        Log.i(TAG, "onADClose");

        // Undoes what was changed before the ad: AutoSize restarted, audio resumed,
        // AdRule.isResume cleared.
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        AdRule.getInstance().isResume = false;

    }

    /**
     * 广告流程出错回调
     *
     * @param adError
     */
    public void onError(AdError adError) {
        // The formatted message is used only in the log line below.
        final String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + msg);
        // No close comes after a failed load, so what the close gives back is given back here.
        onADClose();
    }

    /**
     * 广告初始化成功回调
     */
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (rewardVideoAD == null) {
            onADClose();
            return;
        }

        adLoaded = true;
        // Logs the eCPM level, plus the duration when the ad is a video.
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }

        // 5.激励视频广告播放
        if (adLoaded && rewardVideoAD != null) {

            VideoAdValidity validity = rewardVideoAD.checkValidity();

            // SHOWED and OVERDUE return before showAD; NONE_CACHE and VALID go on to show, so an
            // ad can be shown before onVideoCached runs.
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

    /**
     * 激励视频广告页面展示
     *
     */
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    /**
     * 激励视频广告曝光回调
     */
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 激励视频触发激励（观看视频大于一定时长或者观看完成）
     *
     * @param map
     */
    public void onReward(Map<String, Object> map) {
    }

    /**
     * 激励视频素材缓存成功
     */
    public void onVideoCached() {
        // Set when the SDK reports cached material; addVideoAD clears it before each load.
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }



    //请求Reward激励广告
    public void requestRewardAd() {

        //释放之前的广告对象
        if (mRewardVideoAd != null) {
            // Each request drops the previous ad, builder and scene so only the newest result is
            // kept.
            mRewardVideoAd = null;
        }

        if (builders!=null){
            builders = null;
        }

        if (scenes!=null){
            scenes = null;
        }

        //快手
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback")
                .screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The scene carries the id from GameRecord, a return URL for the SDK and portrait
        // orientation.
        scenes = builders.build();

        //快手广告请求
        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // No ad screen will open after an error, so audio, AutoSize and AdRule.isResume
                // are restored here.
                AudioPlay.getInstance(mContext).onResume(mContext);
                AutoSizeConfig.getInstance().restart();
                AdRule.getInstance().isResume = false;
            }

            // The count is ignored; the ad itself arrives through onRewardVideoAdLoad.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAdList) {
                // Only the first ad of a non-empty list is used, and it is shown at once; a null
                // or empty list shows nothing.
                if (ksRewardVideoAdList != null && ksRewardVideoAdList.size() > 0) {
                    mRewardVideoAd = ksRewardVideoAdList.get(0);

                    realShowPortrait();
                }
            }
        });
    }

    //播放快手Reward激励广告
    public void realShowPortrait() {
        // Delegates with a null play config, so no custom playback options are passed.
        showRewardVideoAd(null);
    }

    //播放快手Reward激励广告
    private void showRewardVideoAd(KsVideoPlayConfig config) {

        // Returns without showing when there is no ad or the SDK reports it as not enabled, after
        // restoring what onPageDismiss would.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            AudioPlay.getInstance(mContext).onResume(mContext);
            AutoSizeConfig.getInstance().restart();
            AdRule.getInstance().isResume = false;
            return;
        }

        // The listener reports clicks as event 3 and restores audio, AutoSize and AdRule.isResume
        // when the ad page is dismissed; its other callbacks do nothing.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {

                StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
            }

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
        });
        // Shown over this activity instance rather than through the static mContext.
        mRewardVideoAd.showRewardVideoAd(this, config);

    }

}
