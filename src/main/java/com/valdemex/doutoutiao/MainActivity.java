/*
 * Sets the static mainActivity and HTTPPATH that other screens read. Builds a three-page pager of
 * the answer, money and Me fragments, keeps three tab labels in step with it, and refreshes
 * whichever fragment is shown. Other screens are opened through open, which registers a name in
 * ManageActivity so a repeat start is skipped until that name is removed. It also loads GDT,
 * Pangle and Kuaishou reward videos and express ads, sending statistics event 0 on each reward
 * request and 3 on each click. It can download an APK and hand it to the installer.
 */
package com.valdemex.doutoutiao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.valdemex.doutoutiao.config.TTAdManagerHolder;
import com.valdemex.doutoutiao.tools.CustomScrollViewPager;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.DownloadFilesGameTask;
import com.valdemex.doutoutiao.utils.StatisticsTools;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The launcher: hosts the answer, task and Me tabs, opens the other screens and shows the ads the
 * tabs ask for.
 */
public class MainActivity extends AppCompatActivity implements CustomAdapt, RewardVideoADListener {

    /**
     * Set in onCreate to the newest instance. Other classes read saveIMEI and call methods through
     * it, so they need this activity to have been created.
     */
    public static MainActivity mainActivity;
    /**
     * Base address of the backend; read from the string resource http_path unless already set.
     */
    public static String HTTPPATH;
    public static String adid;
    public static boolean isClickShipin;

    /**
     * Sent as the imei field of backend requests; it starts empty and nothing in this class
     * assigns it again.
     */
    public String saveIMEI = "";
    /**
     * Checked in onResume: when true and the answer tab is showing, the user info is requested
     * again.
     */
    public boolean isNext;
    public boolean isRule;
    /**
     * Host views for showBanner and showCSJInfo. They stay null until set from outside, and an ad
     * that loads while its host is null is not shown.
     */
    public ViewGroup bannerContainer;
    public ViewGroup containerTow;

    private CustomScrollViewPager viewPager;
    private AnswerFragment answerFragment;
    private MoneyFragment moneyFragment;
    private MeFragment meFragment;
    /**
     * Index-aligned with the pager pages: 0 is answer, 1 is money and 2 is Me.
     */
    private TextView[] tabs;
    /**
     * Index of the selected tab; it starts at 0, matching the pager's first page.
     */
    private int currentTab;
    private TTAdNative mTTAdNative;
    private RewardVideoAD rewardVideoAD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        mainActivity = this;
        // A value set earlier, for example by a previous instance, is kept across re-creation.
        if (HTTPPATH == null) {
            HTTPPATH = getString(R.string.http_path);
        }
        setContentView(R.layout.activity_main);
        // Needs TTAdManagerHolder to be initialised already, which ShotApplication.onCreate does
        // before any activity is created.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Fresh fragments are created first, then replaced by any that the framework restored.
        answerFragment = new AnswerFragment(this);
        moneyFragment = new MoneyFragment(this);
        meFragment = new MeFragment(this);
        // After a restart the pager shows the fragments the framework restored, so those are used.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof AnswerFragment) {
                answerFragment = (AnswerFragment) restored;
            } else if (restored instanceof MoneyFragment) {
                moneyFragment = (MoneyFragment) restored;
            } else if (restored instanceof MeFragment) {
                meFragment = (MeFragment) restored;
            }
        }
        // The order here defines the page indexes that showTab, jumpMe and the tabs array rely on.
        final Fragment[] pages = {answerFragment, moneyFragment, meFragment};
        viewPager = findViewById(R.id.viewPager);
        // A limit of 3 keeps all three pages alive, so each fragment keeps its views between the
        // updateInfo calls that showTab makes.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the held instances, so the adapter never makes a new fragment of its
                // own.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers both swipes and tab clicks, since tab clicks go through setCurrentItem.
                showTab(position);
            }
        });
        tabs = new TextView[]{findViewById(R.id.tabAnswer), findViewById(R.id.tabMoney), findViewById(R.id.tabMe)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false skips the scroll animation; onPageSelected still fires
                    // whenever the page actually changes.
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        // Matches currentTab's start value of 0; no onPageSelected fires for the first page, so it
        // is selected by hand.
        tabs[0].setSelected(true);
        // Runs once the pager has made the tabs' views.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // onPageSelected does not fire for the starting page, so the answer fragment's
                // first refresh is triggered here.
                answerFragment.updateInfo();
            }
        });
    }

    /**
     * Updates the tab that shows; the tabs are released when the activity goes.
     */
    private void showTab(int position) {
        // Deselects the old tab before selecting the new one, so when position equals currentTab
        // that tab still ends up selected.
        tabs[currentTab].setSelected(false);
        tabs[position].setSelected(true);
        currentTab = position;
        // Any position other than 0 or 1 refreshes the Me fragment.
        if (position == 0) {
            answerFragment.updateInfo();
        } else if (position == 1) {
            moneyFragment.updateInfo();
        } else {
            meFragment.updateInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared audio player each time this activity returns to the front, paired
        // with the pause in onPause.
        AudioPlay.getInstance(this).onResume(this);
        // Back from the result screen with the answer sent: the user, the next question and its
        // countdown come again.
        if (isNext && currentTab == 0) {
            answerFragment.requestUserInfo();
        }
    }

    @Override
    protected void onPause() {
        AudioPlay.getInstance(this).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the two fragments before super.onDestroy tears down the fragment manager.
        answerFragment.release();
        moneyFragment.release();
        super.onDestroy();
    }

    @Override
    public boolean isBaseOnWidth() {
        // false makes AutoSize scale by height; together with getSizeInDp, the screen height maps
        // to 640 dp.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 640;
    }

    public String getChannelId() {
        String channelid = "";
        try {
            // Reads the MTA_CHANNEL manifest meta-data, which is sent as the channel in every
            // statistics event in this class.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelid = appInfo.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelid;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking PackageManager.
        if (packageName == null || packageName.equals("")) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Adds the screen's name, which the screen removes when it closes, and opens it once.
     */
    private void open(String name, Class<?> screen, Intent intent) {
        // A second call while the name is still registered does nothing, so rapid taps start only
        // one copy.
        if (!ManageActivity.getInstance().isActivity(name)) {
            ManageActivity.getInstance().addActivity(name);
            // setClass fills in the target while keeping any extras the caller already put on the
            // intent.
            intent.setClass(this, screen);
            startActivity(intent);
        }
    }

    public void jumpMe() {
        // Page 2 is the Me fragment; onPageSelected then updates the tab and refreshes that
        // fragment.
        viewPager.setCurrentItem(2, false);
    }

    public void onCashOut() {
        open("CashOutWebViewActivity", CashOutWebViewActivity.class, new Intent());
    }

    public void onInvite() {
        open("InvitaActivity", InvitaActivity.class, new Intent());
    }

    public void onJumpSet() {
        open("SetingActivity", SetingActivity.class, new Intent());
    }

    public void onShare() {
        open("ShareActivity", ShareActivity.class, new Intent());
    }

    public void jumpLogIn() {
        // This call does not go through open, so the sign-in screen can be started more than once.
        startActivity(new Intent(this, SignInActivity.class));
    }

    public void jumpInside(String str, String postId) {
        // Only str is passed on, as the "str" extra.
        open("InsideWebViewActivity", InsideWebViewActivity.class, new Intent().putExtra("str", str));
    }

    /**
     * The privacy box of the sign-in screen is the agreement: it opens while no WeChat openId is
     * saved.
     */
    public void checkAgree() {
        // A missing openId key reads as an empty string, the same as a stored empty one, and both
        // open sign-in.
        SharedPreferences preferences = getSharedPreferences("saveOpenId", Context.MODE_PRIVATE);
        if (preferences.getString("openId", "").equals("")) {
            jumpLogIn();
        }
    }

    /**
     * Asks the backend for the user again and shows the new balance on the tabs.
     */
    public void updateMoney() {
        // Delegates to the answer fragment, which fetches the user again.
        answerFragment.requestUserInfo();
    }

    public void jumpUnifiedInterstitial(int style) {
        // The ad slot comes from GameRecord rather than from a parameter; style travels as the
        // "type" extra.
        open("UnifiedInterstitialActivity", UnifiedInterstitialActivity.class,
                new Intent().putExtra("postId", GameRecord.getInstance().getCSJChaPing()).putExtra("type", style));
    }

    /**
     * Shows a GDT express banner in bannerContainer; may be called from any thread.
     */
    public void showBanner(final String posId) {
        // The GDT view is created and added to bannerContainer on the UI thread, whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // FULL_WIDTH with AUTO_HEIGHT sizes the ad to the container's width.
                new NativeExpressAD(MainActivity.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Only the first view is shown, and earlier banners are removed first, so
                        // the container holds one ad.
                        if (bannerContainer != null && list != null && list.size() > 0) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(list.get(0));
                            list.get(0).render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        // Event 3 marks an ad click; every ad type in this class sends it on
                        // click.
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        bannerContainer.removeAllViews();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                    }
                }).loadAD(1);
            }
        });
    }

    /**
     * Shows a Pangle express ad in containerTow.
     */
    public void showCSJInfo(String codeId) {
        // Requests a single express ad for codeId.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1).build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves containerTow as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only once it has rendered; if containerTow is null,
                        // the view is dropped.
                        if (containerTow != null) {
                            containerTow.removeAllViews();
                            containerTow.addView(view);
                        }
                    }
                });
                // Rendering starts after the listener is attached, so onRenderSuccess can reach
                // it.
                ads.get(0).render();
            }
        });
    }

    /**
     * What every reward video does when it closes or fails: AutoSize, music and the ad rule go on.
     */
    private void videoClosed() {
        // AutoSize is restarted after the ad screen, so this app's size adaptation applies again.
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(this).onResume(this);
        // Every close or failure of a reward video resets this flag to false.
        AdRule.isResume = false;
    }

    /**
     * GDT reward video; this activity is its listener.
     */
    public void addVideoAD(String posId) {
        // Event 0 is sent before loading, so it counts requests even when no ad arrives.
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
        // this serves as both the context and the listener, so the callbacks below receive this
        // ad's events.
        rewardVideoAD = new RewardVideoAD(this, posId, this, true);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        // Shows the ad as soon as it loads. It reads the field, so a later addVideoAD call changes
        // which ad is shown.
        rewardVideoAD.showAD();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClick() {
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        // A close and a failure end the same way, so music and AutoSize resume in both cases.
        videoClosed();
    }

    @Override
    public void onError(AdError adError) {
        videoClosed();
    }

    /**
     * Pangle reward video.
     */
    public void loadAd(String codeId, int orientation) {
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure ends through videoClosed, just as a close would.
                videoClosed();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                    }

                    @Override
                    public void onAdClose() {
                        videoClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The ad shows as soon as it loads, in a custom scene named scenes_test.
                ad.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }

    /**
     * Kuaishou reward video.
     */
    public void requestRewardAd() {
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
        // The slot id comes from GameRecord, and the video is fixed to portrait.
        KsScene scene = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio())
                .setBackUrl("ksad://returnback")
                .screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                videoClosed();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Nothing is shown when the list is null or empty or the first ad is not enabled,
                // and videoClosed is not called in that case.
                if (list == null || list.size() == 0 || !list.get(0).isAdEnable()) {
                    return;
                }
                list.get(0).setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                    }

                    @Override
                    public void onPageDismiss() {
                        // For Kuaishou, the page being dismissed is the close event.
                        videoClosed();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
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
                    }

                    @Override
                    public void onRewardStepVerify(int rewardStep, int step) {
                    }
                });
                // Passing null gives no play config, so the SDK's defaults apply.
                list.get(0).showRewardVideoAd(MainActivity.this, null);
            }
        });
    }

    /**
     * Launches an installed app by its package name.
     */
    public void openApp(int type, String packageName) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry; nothing happens then.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK starts the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void openApp(String packageName) {
        openApp(1, packageName);
    }

    /**
     * Downloads an offer's APK into the download folder and hands it to the package installer.
     */
    public void downloadAPK(String url) {
        // The file name is the URL's last path segment, so a URL ending in /files/game.apk saves
        // as game.apk.
        String[] urlArrays = url.split("/");
        // The file is saved under the datiwan folder in external storage.
        final File apkFile = new File(Environment.getExternalStorageDirectory() + "/datiwan/" + urlArrays[urlArrays.length - 1]);
        new DownloadFilesGameTask(value -> {
            // The task reports values through this callback, and only an Integer 100 triggers the
            // install.
            if (value instanceof Integer && (Integer) value == 100) {
                // The callback may arrive off the UI thread, so the install is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(apkFile);
                    }
                });
            }
        }).execute(url);
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus .fileprovider, which must match the provider
            // declared in the manifest.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
        } else {
            // Below API 24, a plain file URI is accepted.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
