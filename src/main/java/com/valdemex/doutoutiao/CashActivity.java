/*
 * Runs a cash-out screen: loadData fetches eight prize amounts, and the start tap asks the server
 * through sendCheck whether a withdrawal is allowed. onState then opens a sheet of pending tasks,
 * toasts the blocking reason, or spins a highlight over the tiles with two timers until it lands
 * on the chosen tile and sendCash submits the order. Sheet videos rotate over RewardVideoAD,
 * TTAdNative and KsAdSDK, with retries in restLoadAd, and sendClickAd reports each closed video
 * and its reply refreshes the sheet. Server state is shared through GameRecord, and isStart and
 * isTipsClick block repeated taps; a separate path downloads and installs an APK.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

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
import com.valdemex.doutoutiao.databinding.ActivityCashBinding;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CashOverDialog;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.tools.OnNavigationStateListener;
import com.valdemex.doutoutiao.tools.ProgressDialog;
import com.valdemex.doutoutiao.tools.ShowMoneyDialog;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.DownloadFilesGameTask;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.PxUtils;
import com.valdemex.doutoutiao.utils.StatisticsTools;
import com.valdemex.doutoutiao.utils.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the RewardVideoAD listener, so onADLoad, onADClose, onError and the other
 * callbacks below serve every load started by addVideoAD and by restLoadAd(1). Implementing
 * CancelAdapt opts it out of AutoSize's automatic adaptation; getResources applies its own
 * height-based density instead.
 */
public class CashActivity extends Activity implements RewardVideoADListener, CancelAdapt {
    private static final String TAG = "CashActivity";
    /**
     * Tick counter for the spin timer. start resets it to 0 and every 100 ms tick raises it by
     * one; its value picks the spin phase.
     */
    private int num = 0;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Tile currently highlighted, 0 to 7. It is stepped on the UI thread during the spin and reset
     * to 0 by every accepted start tap.
     */
    private int index;
    /**
     * Target tile of the spin, taken from cashInfo.item.numid in onState. The spin stops only when
     * index equals it, so it must lie in 0–7.
     */
    private int count;
    private ActivityCashBinding binding;
    /**
     * Set by the start tap and cleared wherever a check ends without spinning, when the sheet
     * opens, or one second after the spin lands. While it is true, start taps are ignored.
     */
    private boolean isStart;
    /**
     * Reply of the onCashInfo request. data holds the tile prices, item holds the tile to land on
     * and its price, and orderId goes to sendCash. It stays null until loadData's reply arrives,
     * and the start tap is ignored until then.
     */
    private JSONObject cashInfo;

    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    /**
     * Only tracked by the TTAdNative download listener: set on the first active-download callback
     * and cleared on idle.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * The "index" extra of the starting intent, default 0, sent as the index parameter of
     * onCashInfo.
     */
    private int taskId;
    private AdSlot adSlot;
    /**
     * Loaded TTAdNative video waiting to be shown. showAd clears it once shown, so one loaded ad
     * is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    private RewardVideoAD rewardVideoAD;// 激励视频广告对象
    /**
     * Guards sendClickAd so that each loaded video reports at most once. Every load path sets it
     * false and the first close or dismiss sets it true.
     */
    private boolean adClick = false;
    /**
     * Static, so one Handler serves every instance of the screen; onDestroy only removes its
     * pending runnables and never replaces it.
     */
    private static Handler handler = new Handler();
    /**
     * Counts video taps to pick a provider: 0 uses RewardVideoAD, 1 uses TTAdNative, 2 or more use
     * KsAdSDK. It is reset to 0 in onCreate and before each spin.
     */
    private int videoNum;
    private boolean adLoaded;
    private boolean videoCached;
    boolean isClick = false;
    /**
     * Failed load attempts since the last video tap. restLoadAd stops retrying once it reaches 5.
     */
    private int videoLoadNum;
    private CashActivity cashActivity;
    /**
     * Static reference set in onCreate. AudioPlay, the progress dialog and the FileProvider call
     * in installAPK use it.
     */
    public static Activity mContext;
    /**
     * Bottom sheet of pending tasks; any earlier sheet is dismissed before a new one is built.
     */
    private BottomSheetDialog selectDialog;
    private int fileLenght;
    private int curLenght;
    private boolean mIsCancel = false;
    /**
     * While false, installAPK and message 2 dismiss the progress dialog before the installer
     * starts.
     */
    public boolean isSelfApk = false;
    private TimerTask timerTask1;
    private Timer timer1;
    private Switch rewardCallbackSwitch;
    private LinearLayout.LayoutParams params;
    private CashOverDialog cashOverDialog;
    ShowMoneyDialog commomDialog;
    /**
     * Last POST body built by sendCash, sendClickAd or onSendCPA; each of them replaces it before
     * building its own.
     */
    private FormBody formBody;
    /**
     * Offer picked by isCpaOpen among CPA entries whose app is installed. When set, downAndOpen
     * opens that app instead of using the download offer.
     */
    private JSONObject cpaJson;
    /**
     * Content view of the task sheet. It is kept after the sheet closes, so updateTips can still
     * refresh its labels later.
     */
    private View viewTips;
    /**
     * True from a sheet video tap until that video shows, closes, or loading gives up. While it is
     * true, further taps on either sheet row are ignored.
     */
    private boolean isTipsClick;

    @Override
    protected void onStart() {
        super.onStart();
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // Must run before setContentView, which happens through DataBindingUtil further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window _window = getWindow();
        // mContext and cashActivity are assigned before any listener or callback that reads them
        // is registered.
        mContext = this;
        cashActivity = this;
        videoNum = 0;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        _window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _window.setNavigationBarColor(Color.BLACK);
        }
        // The light-status-bar flag set here is cleared again by changStatusIconCollor(false) just
        // below, so the status bar ends up with light icons over the fullscreen layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        changStatusIconCollor(false);
        ttAdManager = TTAdManagerHolder.get();

        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Built once per screen from the application context; loadAd needs it before the first
        // TTAdNative video.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        Constant.isAdClickNum = false;
        index = 0;
        count = 0;
        // binding is the only handle to the tiles, labels and buttons; onDestroy unbinds and
        // clears it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash);
        isStart = false;
        // Resets the shared read-aloud flag and the previous check result. onResume and the sheet
        // therefore treat this visit as fresh until sendCheck replies.
        GameRecord.getInstance().setIsCount(false);
        GameRecord.getInstance().setCashJson(null);
        // Both close buttons play the click sound, drop the screen from ManageActivity's registry
        // and finish.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashActivity");
                finish();
            }
        });

        binding.TitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(mContext).onAudio(mContext);
                ManageActivity.getInstance().removeActivity("CashActivity");
                finish();
            }
        });
        // Ignored while a check or spin is running and until loadData has filled cashInfo.
        // Otherwise it marks the run as started, restarts the highlight at tile 0 and asks the
        // server.
        binding.linearStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStart) {
                    return;
                }
                if (cashInfo == null) {
                    return;
                }
                AudioPlay.getInstance(mContext).onAudio(mContext);
                isStart = true;
                index = 0;
                sendCheck();
            }
        });
        // Read before loadData because the onCashInfo request sends it.
        taskId = getIntent().getIntExtra("index", 0);
        loadData();
        // Re-weights the layout only when the device has a navigation bar and reports it hidden.
        // The change is posted with runOnUiThread, so the view update runs on the UI thread
        // whichever thread the listener calls from.
        if (Utils.checkDeviceHasNavigationBar(this)) {
            Utils.isNavigationBarExist(this, new OnNavigationStateListener() {
                @Override
                public void onNavigationState(boolean isShown, int navigationHeight) {
                    if (!isShown) {
                        cashActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateUILayer(navigationHeight);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Gives linearBox a new weighted LayoutParams. A navigation height under 30 gets weight 8.1
     * and any other height gets 7.2; for example 24 gives 8.1 and 48 gives 7.2. The box is
     * centred, with 20 dp side margins and a 10 dp bottom margin. Exceptions are swallowed and the
     * old layout stays.
     */
    public void updateUILayer(int navigationHeight) {
        try {
            if (params != null) {
                params = null;
            }
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (navigationHeight < 30) {
                params.weight = 8.1f;
            } else {
                params.weight = 7.2f;
            }
            params.gravity = Gravity.CENTER;
            params.setMargins(PxUtils.dpToPx(CashActivity.this, 20), 0, PxUtils.dpToPx(CashActivity.this, 20), PxUtils.dpToPx(CashActivity.this, 10));
            binding.linearBox.setLayoutParams(params);
        } catch (Exception ex) {

        }
    }

    //用于状态栏沉浸的时候，状态栏文字改变颜色
    public void changStatusIconCollor(boolean bDeepColor) {
        // From API 23 on, true ORs the light-status-bar flag into the current decor flags (dark
        // icons) and false masks it out (light icons); all other flags are kept. Below API 23
        // nothing changes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                if (decorView != null) {
                    int vis = decorView.getSystemUiVisibility();
                    if (bDeepColor) {
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }

                    decorView.setSystemUiVisibility(vis);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Needs a nonzero userid from GameRecord's game data; without one, isStart is cleared and
     * nothing is sent. The onCheck reply becomes the shared cash JSON that onState, the sheet and
     * sendCash all read. onState then evaluates it.
     */
    public void sendCheck() {
        try {
            int userId = 0;
            if (GameRecord.getInstance().getGameData() != null) {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            }
            if (userId == 0) {
                isStart = false;
                return;
            }
            // The query carries userId and channelid. Parsing and onState are posted to the UI
            // thread because onState may open the sheet or show a toast.
            OKHttpInterface.getInstance().httpGet(MainActivity.HTTPPATH + "?s=/CashOutInfo/onCheck&userId=" + userId + "&channelid=" + getChannelId(), new CallBack() {
                @Override
                public void accept(String str) {
                    try {
                        if (str.equals("")) {
                            return;
                        }
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // A parse error is printed here and leaves the previously
                                    // stored cash JSON in place.
                                    JSONObject json = new JSONObject(str);
                                    GameRecord.getInstance().setCashJson(json);
                                    onState();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Turns the check result into one outcome. With code 0, pending tasks open the sheet: in a
     * channel containing doutoutiao these are interstitial clicks left (clickAllnum − clicknum) or
     * videos left (looknum − curclick); elsewhere they are videos left or an uncounted read-aloud
     * task. With no pending tasks, a positive winnum − cunnum is toasted as questions still to
     * answer. Any other code is checked in order: payment binding, daily count, questions left,
     * and only then does the spin start.
     */
    public void onState() {
        try {
            JSONObject json = GameRecord.getInstance().getCashJson();
            if (json.getInt("code") == 0) {
                boolean isTip = false;
                if (getChannelId().contains("doutoutiao")) {
                    if (json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum") > 0) {
                        isTip = true;
                    }
                    if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                        isTip = true;
                    }

                } else {
                    if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                        isTip = true;
                    }
                    if (!GameRecord.getInstance().getIsCount()) {
                        isTip = true;
                    }
                }
                if (isTip) {
                    onShowTips();
                } else {
                    if (json.getJSONObject("adTask").getInt("winnum") - json.getJSONObject("adTask").getInt("cunnum") > 0) {
                        isStart = false;
                        // Example: winnum 10 and cunnum 7 give a toast asking for 3 more correct
                        // answers.
                        Utils.Toast(CashActivity.this, "继续答对" + (json.getJSONObject("adTask").getInt("winnum") - json.getJSONObject("adTask").getInt("cunnum")) + "道题，可提现");
                    }
                }
            } else {
                if (json.getInt("pay") == 0) {
                    isStart = false;
                    Utils.Toast(CashActivity.this, "未绑定提现支付宝");
                } else if (json.getInt("cashnum") >= 5) {
                    isStart = false;
                    Utils.Toast(CashActivity.this, "今日提现次数已满");
                } else if (json.getJSONObject("adTask").getInt("winnum") - json.getJSONObject("adTask").getInt("cunnum") > 0) {
                    isStart = false;
                    Utils.Toast(CashActivity.this, "继续答对" + (json.getJSONObject("adTask").getInt("winnum") - json.getJSONObject("adTask").getInt("cunnum")) + "道题，可提现");
                } else {
                    // count must be set before start, because the last spin phase compares index
                    // with it. Resetting videoNum makes the next sheet begin again with
                    // RewardVideoAD.
                    count = cashInfo.getJSONObject("item").getInt("numid");
                    videoNum = 0;
                    start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new bottom sheet from dialog_bottom_select with two task rows, their progress and a
     * badge count. It clears isStart so the start tap works again once the tasks are done. Any
     * exception while reading the cash JSON abandons the sheet silently.
     */
    public void onShowTips() {
        try {
            if (selectDialog != null) {
                selectDialog.dismiss();
                selectDialog = null;
            }
            isStart = false;
            isTipsClick = false;
            selectDialog = new BottomSheetDialog(this, R.style.Dialog_NoTitle);

            selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            viewTips = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select, null);
            ImageView btnClose = viewTips.findViewById(R.id.btnClose);
            TextView labTips = viewTips.findViewById(R.id.labTips);
            TextView labClick = viewTips.findViewById(R.id.labClick);//点击
            TextView labClickDesc = viewTips.findViewById(R.id.labClickDesc);
            TextView labBtnClick = viewTips.findViewById(R.id.labBtnClick);
            FrameLayout frameClick = viewTips.findViewById(R.id.frameClick);
            TextView labAnswer = viewTips.findViewById(R.id.labAnswer);
            TextView labAnswerDesc = viewTips.findViewById(R.id.labAnswerDesc);
            TextView labBtnAnswer = viewTips.findViewById(R.id.labBtnAnswer);
            TextView labAnswerDesc1 = viewTips.findViewById(R.id.labAnswerDesc1);
            FrameLayout frameAnswer = viewTips.findViewById(R.id.frameAnswer);
            TextView labVedio = viewTips.findViewById(R.id.labVedio);

            frameClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isTipsClick) {
                            return;
                        }
                        JSONObject json = GameRecord.getInstance().getCashJson();
                        // Starts a video only while looknum − curclick is positive. AutoSize is
                        // stopped and background audio paused for the ad; the close, dismiss and
                        // give-up paths restore both and clear isTipsClick.
                        if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                            isTipsClick = true;
                            new Random().nextInt(100);
                            AutoSizeConfig.getInstance().stop(cashActivity);
                            AudioPlay.getInstance(mContext).onPause();
                            StatisticsTools.getInstance().sendStatistics(getChannelId(), 0);
                            // Fresh retry budget for restLoadAd on every video tap.
                            videoLoadNum = 0;
                            // The provider rotates per tap: the first tap uses RewardVideoAD, the
                            // second TTAdNative, and every later tap KsAdSDK. For example,
                            // videoNum 2 and videoNum 5 both call requestRewardAd.
                            if (videoNum == 0) {
                                onShowShipin(0, GameRecord.getInstance().getGDTVedio());
                            } else if (videoNum == 1) {
                                onShowShipin(1, GameRecord.getInstance().getCSJVedio());
                            } else {
                                requestRewardAd();
                            }
                            videoNum++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            frameAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isTipsClick) {
                            return;
                        }
                        JSONObject json = GameRecord.getInstance().getCashJson();
                        // In doutoutiao channels this row opens an interstitial, but only while
                        // clickAllnum − clicknum is positive.
                        if (getChannelId().contains("doutoutiao")) {
                            if (!isTipsClick) {
                                if (json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum") > 0) {
                                    int vediowInt = new Random().nextInt(100);
                                    jumpUnifiedInterstitial(vediowInt % 2);
                                }
                            }
                        } else {
                            // In other channels this row runs the read-aloud SDK while the task is
                            // uncounted. A result of "1" marks the task counted and refreshes the
                            // labels on the UI thread. isTipsClick is not set on this path.
                            if (!GameRecord.getInstance().getIsCount()) {
                                Utils.enterVoiceSdk(mContext, cashActivity, cashActivity.getChannelId(), new CallBack() {
                                    @Override
                                    public void accept(String botId) {
                                        cashActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (botId.equals("1")) {
                                                    GameRecord.getInstance().setIsCount(true);
                                                    updateTips();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Example for doutoutiao channels: clickAllnum 3, clicknum 1, looknum 5 and curclick 5
            // give labAnswer "2个", labAnswerDesc "(1/3)展示", answer button "去点击", click button
            // "已完成" and a badge of "1个".
            JSONObject json = GameRecord.getInstance().getCashJson();
            labAnswer.setVisibility(View.GONE);
            labAnswerDesc1.setVisibility(View.GONE);
            if (getChannelId().contains("doutoutiao")) {
                labAnswer.setVisibility(View.VISIBLE);
                labAnswerDesc1.setVisibility(View.VISIBLE);
                int tips = 0;
                if (json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum") > 0) {
                    labBtnAnswer.setText("去点击");
                    tips++;
                } else {
                    labBtnAnswer.setText("已完成");
                }
                labAnswer.setText((json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum")) + "个");
                labAnswerDesc.setText("(" + json.getJSONObject("task").getInt("clicknum") + "/" + json.getJSONObject("task").getInt("clickAllnum") + ")" + "展示");
                if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                    labBtnClick.setText("去点击");
                    tips++;
                } else {
                    labBtnClick.setText("已完成");
                }
                labClick.setVisibility(View.GONE);
                labClick.setText((json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick")) + "个");
                labClickDesc.setText("(" + json.getJSONObject("task").getInt("curclick") + "/" + json.getJSONObject("task").getInt("looknum") + ")" + "观看");
                labTips.setText(tips + "个");

            } else {
                // Other channels hide the count labels and show a video row and a read-aloud row.
                // The badge counts videos left plus an uncounted read-aloud task, so it is at most
                // 2.
                labVedio.setText("视频");
                int tips = 0;
                if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                    labBtnClick.setText("去观看");
                    tips++;
                } else {
                    labBtnClick.setText("已完成");
                }
                labClick.setVisibility(View.GONE);
                labClickDesc.setText("(" + json.getJSONObject("task").getInt("curclick") + "/" + json.getJSONObject("task").getInt("looknum") + ")" + "观看");
                labClick.setText((json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick")) + "个");
                labAnswer.setVisibility(View.GONE);
                labAnswerDesc1.setVisibility(View.GONE);
                if (!GameRecord.getInstance().getIsCount()) {
                    tips++;
                }
                if (!GameRecord.getInstance().getIsCount()) {
                    labBtnAnswer.setText("打开");
                    labAnswerDesc.setText("成功朗读奖励1次");
                } else {
                    labBtnAnswer.setText("已完成");
                    labAnswerDesc.setText("成功朗读奖励1次");
                }
                labTips.setText(tips + "个");
            }


            // Closing only dismisses the sheet; its view stays in viewTips for updateTips.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                    selectDialog = null;
                }
            });
            selectDialog.setContentView(viewTips);
            selectDialog.show();
        } catch (Exception ex) {

        }


    }

    /**
     * Keeps only the CPA offers in GameRecord's cpa JSON whose pagename package is installed,
     * stores one picked at random in cpaJson and returns true. With no cpa JSON, no installed
     * match or a JSON error it returns false, and cpaJson keeps its earlier value.
     */
    public boolean isCpaOpen() {
        boolean isTrue = false;
        try {

            if (GameRecord.getInstance().getCpaJson() != null) {
                JSONArray jsonArray = GameRecord.getInstance().getCpaJson().getJSONArray("data");
                List<JSONObject> lists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String packageName = json.getString("pagename");
                    if (MainActivity.checkApkExist(MainActivity.mainActivity, packageName)) {
                        lists.add(json);
                    }
                }
                if (lists.size() > 0) {
                    cpaJson = lists.get(new Random().nextInt(lists.size()));
                    isTrue = true;
                }
                lists.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isTrue;
    }

    /**
     * When cpaJson is set, opens that offer while its package is still installed, marks the task
     * counted and hands its adid to MainActivity. Otherwise the first entry of the cash-download
     * JSON decides: an installed package is opened by name, a downurl containing "apk" is
     * downloaded here with progress, and any other URL opens in the browser.
     */
    public void downAndOpen() {
        try {
            if (cpaJson != null) {
                if (MainActivity.checkApkExist(MainActivity.mainActivity, cpaJson.getString("pagename"))) {
                    GameRecord.getInstance().setIsCount(true);
                    MainActivity.adid = cpaJson.getString("adid");
                    MainActivity.mainActivity.openApp(cpaJson.getString("downurl"));
                }
            } else {
                // Relies on loadData's cash-download request having already stored its reply.
                JSONObject json = GameRecord.getInstance().getCashDownJson();
                if (MainActivity.checkApkExist(MainActivity.mainActivity, json.getJSONArray("data").getJSONObject(0).getString("pagename"))) {
                    GameRecord.getInstance().setIsCount(true);
                    MainActivity.mainActivity.openApp(1, json.getJSONArray("data").getJSONObject(0).getString("pagename"));
                } else {
                    String downUrl = json.getJSONArray("data").getJSONObject(0).getString("downurl");
                    // The download path marks the task counted only when progress reaches 100,
                    // inside downloadAPKNotificatio; the other paths mark it at once.
                    if (downUrl.contains("apk")) {
                        mProgress = 0;
                        downloadAPK(downUrl);
                    } else {
                        GameRecord.getInstance().setIsCount(true);
                        openBrowserUpdate(downUrl);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the URL to whichever activity handles ACTION_VIEW for it.
     */
    private void openBrowserUpdate(String apkUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(apkUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Starts UnifiedInterstitialActivity with the CSJChaPing slot and type 10, unless
     * ManageActivity already lists it. The activity is registered first, so a second tap cannot
     * start another one.
     */
    public void jumpUnifiedInterstitial(int vediowInt) {
        if (!ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity")) {
            ManageActivity.getInstance().addActivity("UnifiedInterstitialActivity");
            Intent intent = new Intent(this, UnifiedInterstitialActivity.class);
            intent.putExtra("postId", GameRecord.getInstance().getCSJChaPing());
            intent.putExtra("type", 10);
            startActivity(intent);
        }
    }

    /**
     * Recomputes the sheet labels from the current cash JSON with the same rules as onShowTips. It
     * works through viewTips, so it runs whether or not the sheet is showing; without viewTips or
     * cash JSON it does nothing. It is called after sendClickAd's reply, on resume, and when the
     * read-aloud task succeeds.
     */
    public void updateTips() {
        try {
            if (viewTips != null) {
                TextView labBtnAnswer = viewTips.findViewById(R.id.labBtnAnswer);//朗读
                TextView labAnswer = viewTips.findViewById(R.id.labAnswer);
                TextView labAnswerDesc = viewTips.findViewById(R.id.labAnswerDesc);
                TextView labBtnClick = viewTips.findViewById(R.id.labBtnClick);
                TextView labClick = viewTips.findViewById(R.id.labClick);//点击
                TextView labClickDesc = viewTips.findViewById(R.id.labClickDesc);
                TextView labTips = viewTips.findViewById(R.id.labTips);
                TextView labAnswerDesc1 = viewTips.findViewById(R.id.labAnswerDesc1);
                TextView labVedio = viewTips.findViewById(R.id.labVedio);
                JSONObject json = GameRecord.getInstance().getCashJson();
                if (json == null) {
                    return;
                }
                int tips = 0;
                if (getChannelId().contains("doutoutiao")) {
                    if (json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum") > 0) {
                        labBtnAnswer.setText("去点击");
                        tips++;
                    } else {
                        labBtnAnswer.setText("已完成");
                    }
                    labAnswer.setText((json.getJSONObject("task").getInt("clickAllnum") - json.getJSONObject("task").getInt("clicknum")) + "个");
                    labAnswerDesc.setText("(" + json.getJSONObject("task").getInt("clicknum") + "/" + json.getJSONObject("task").getInt("clickAllnum") + ")" + "展示");
                    if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                        labBtnClick.setText("去点击");
                        tips++;
                    } else {
                        labBtnClick.setText("已完成");
                    }
                    labClick.setVisibility(View.GONE);
                    labClick.setText((json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick")) + "个");
                    labClickDesc.setText("(" + json.getJSONObject("task").getInt("curclick") + "/" + json.getJSONObject("task").getInt("looknum") + ")" + "观看");
                    labTips.setText(tips + "个");

                } else {
                    labAnswer.setVisibility(View.GONE);
                    labAnswerDesc1.setVisibility(View.GONE);
                    // Here the badge is first written with only the read-aloud count. It is
                    // rewritten below once the video row is counted, so the final value covers
                    // both tasks.
                    if (!GameRecord.getInstance().getIsCount()) {
                        tips++;
                    }
                    if (!GameRecord.getInstance().getIsCount()) {
                        labBtnAnswer.setText("打开");
                        labAnswerDesc.setText("成功朗读奖励1次");
                    } else {
                        labBtnAnswer.setText("已完成");
                        labAnswerDesc.setText("成功朗读奖励1次");
                    }
                    labTips.setText(tips + "个");
                    if (json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick") > 0) {
                        labBtnClick.setText("去观看");
                        tips++;
                    } else {
                        labBtnClick.setText("已完成");
                    }
                    labClick.setVisibility(View.GONE);
                    labClick.setText((json.getJSONObject("task").getInt("looknum") - json.getJSONObject("task").getInt("curclick")) + "个");
                    labClickDesc.setText("(" + json.getJSONObject("task").getInt("curclick") + "/" + json.getJSONObject("task").getInt("looknum") + ")" + "观看");
                    labTips.setText(tips + "个");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the sheet first, so no dialog window outlives the finishing activity.
     */
    public void onCloseThis() {
        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }
        ManageActivity.getInstance().removeActivity("CashActivity");
        finish();
    }

    /**
     * Spins the highlight with one Timer ticking every 100 ms. Ticks 0–23 move every tick (three
     * full laps), ticks 24–31 every second tick, and from tick 32 every third tick, so the spin
     * slows down. Each move runs on the UI thread, lights index, then steps it modulo 8. Only the
     * slow phase can stop: when the lit tile equals count, both timer fields are cancelled and
     * cleared and showCash follows.
     */
    public void start() {
        num = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                System.out.println(index);
                // Trace, assuming every posted move has run: the 24 fast moves bring index back to
                // 0, and ticks 24, 26, 28 and 30 bring it to 4. With count 2, the slow phase
                // lights 4, 5, 6, 7, 0 and 1 at ticks 33 to 48 and stops on 2 at tick 51, about
                // 5.1 s after start.
                if (num < 24) {
                    CashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateUI(index);
                                index = (index + 1) % 8;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else if (num < 32) {
                    if (num % 2 == 0) {
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateUI(index);
                                    index = (index + 1) % 8;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    if (num % 3 == 0) {
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateUI(index);
                                    // The check runs after updateUI, so the target tile stays lit
                                    // when the spin stops; index is still stepped past it
                                    // afterwards.
                                    if (index == count) {
                                        if (timerTask != null) {
                                            timerTask.cancel();
                                            timerTask = null;
                                        }
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        showCash();
                                    }
                                    index = (index + 1) % 8;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    }
                }
                num++;
                // Wraps index on the timer thread as well; the UI-thread moves already keep it
                // below 8.
                if (index > 7) {
                    index = 0;
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * Waits one second on a separate one-shot Timer so the landing tile stays visible. It then
     * clears isStart, cancels and clears its own timer fields, and shows the prize dialog on the
     * UI thread.
     */
    public void showCash() {
        timerTask1 = new TimerTask() {
            @Override
            public void run() {
                isStart = false;
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                if (timerTask1 != null) {
                    timerTask1.cancel();
                    timerTask1 = null;
                }
                CashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showMoneyDialog();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        };
        timer1 = new Timer();
        timer1.schedule(timerTask1, 1000);
    }

    /**
     * Shows item.price from cashInfo in a dialog that touching outside does not close. Both of its
     * buttons dismiss it and call sendCash, so closing it still submits the withdrawal.
     */
    public void showMoneyDialog() {
        try {
            if (commomDialog != null) {
                commomDialog.dismiss();
                commomDialog = null;
            }
            String price = cashInfo.getJSONObject("item").getString("price");
            commomDialog = new ShowMoneyDialog(this, R.style.dialog, price, new ShowMoneyDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        sendCash();
                    } else {
                        dialog.dismiss();
                        sendCash();
                    }

                }
            });
            commomDialog.show();
            commomDialog.setCanceledOnTouchOutside(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts userId, the orderId from cashInfo, the adTask taskid from the check result and the
     * channel to cashOrder. It returns silently when there is no nonzero userid. Only a reply with
     * code 1 shows the completion dialog with the returned price and a toast; other replies and
     * parse errors are only printed.
     */
    public void sendCash() {
        try {
            int userId = 0;
            if (GameRecord.getInstance().getGameData() != null) {
                try {
                    userId = GameRecord.getInstance().getGameData().getInt("userid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (userId == 0) {
                return;
            }
            int adTaskId = GameRecord.getInstance().getCashJson().getJSONObject("adTask").getInt("taskid");
            int orderId = cashInfo.getInt("orderId");
            formBody = new FormBody.Builder().add("userId", "" + userId).add("orderId", "" + orderId).add("taskID", "" + adTaskId).add("channelid", "" + this.getChannelId()).build();
            OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/CashOutInfo/cashOrder", formBody, new CallBack() {
                @Override
                public void accept(String s) {
                    try {
                        formBody = null;
                        JSONObject jsJosn = new JSONObject(s);
                        if (jsJosn.getInt("code") == 1) {
                            CashActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showCashOver(jsJosn.getString("price"));
                                        Utils.Toast(CashActivity.this, "提现成功，请耐心等待审核");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });
                        }
                    } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier completion dialog; both of its buttons simply dismiss it.
     */
    public void showCashOver(String price) {
        try {
            if (cashOverDialog != null) {
                cashOverDialog.dismiss();
                cashOverDialog = null;
            }
            cashOverDialog = new CashOverDialog(this, R.style.dialog, price, new CashOverDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }

                }
            });
            cashOverDialog.show();
            cashOverDialog.setCanceledOnTouchOutside(false);
        } catch (Exception ex) {
        }

    }

    /**
     * Selects exactly one of the eight tiles and deselects the other seven. An index outside 0–7
     * changes nothing, so the previous tile stays lit.
     */
    public void updateUI(int index) {
        if (index == 0) {
            binding.linearCash1.setSelected(true);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 1) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(true);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 2) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(true);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 3) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(true);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 4) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(true);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 5) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(true);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(false);
        } else if (index == 6) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(true);
            binding.linearCash8.setSelected(false);
        } else if (index == 7) {
            binding.linearCash1.setSelected(false);
            binding.linearCash2.setSelected(false);
            binding.linearCash3.setSelected(false);
            binding.linearCash4.setSelected(false);
            binding.linearCash5.setSelected(false);
            binding.linearCash6.setSelected(false);
            binding.linearCash7.setSelected(false);
            binding.linearCash8.setSelected(true);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A non-default font scale triggers getResources, which resets the configuration to
        // defaults. Turning to landscape re-applies AutoSize's global density.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup first converts density globally, then with a 667 dp design size
        // measured on height (the false flag). If the font scale is not 1, the whole configuration
        // is replaced with defaults, so the system font size does not change text size on this
        // screen.
        final float sizeInDp = 667;
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), sizeInDp, false);
        Resources resources = super.getResources();
        //字体缩放恢复为默认值
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;

    }

    /**
     * Sends the userid (0 when there is no game data) and taskId to onCashInfo and hands the
     * parsed reply to onUpdata on the UI thread. The cash-download offers are fetched only while
     * GameRecord holds none, so the first stored reply is reused on later visits.
     */
    public void loadData() {
        try {
            int userId = 0;
            if (GameRecord.getInstance().getGameData() != null) {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            }
            OKHttpInterface.getInstance().httpGet(MainActivity.HTTPPATH + "?s=/CashOutInfo/onCashInfo&userId=" + userId + "&index=" + taskId, new CallBack() {
                @Override
                public void accept(String str) {
                    try {
                        if (str.equals("")) {
                            return;
                        }
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(str);
                                    onUpdata(json);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            if (GameRecord.getInstance().getCashDownJson() == null) {
                OKHttpInterface.getInstance().httpGet("http://ssp.apkgo.cn/?s=/Index/Cpd", new CallBack() {
                    @Override
                    public void accept(String str) {
                        try {
                            if (str.equals("")) {
                                return;
                            }
                            JSONObject json = new JSONObject(str);
                            // Stored straight from the callback, with no hop to the UI thread.
                            GameRecord.getInstance().setCashDownJson(json);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the reply as cashInfo, which enables the start tap, and writes each data entry's
     * price into the tile named by its numid, 0–7. Other numids are skipped, and a later entry
     * with the same numid overwrites an earlier one. A JSON error stops the loop and leaves later
     * tiles unchanged, while cashInfo is already set.
     */
    public void onUpdata(JSONObject cashInfo) {
        try {
            if (this.cashInfo != null) {
                this.cashInfo = null;
            }
            this.cashInfo = cashInfo;
            for (int i = 0; i < this.cashInfo.getJSONArray("data").length(); i++) {
                JSONObject json = this.cashInfo.getJSONArray("data").getJSONObject(i);
                if (json.getInt("numid") == 0) {
                    binding.labCash1.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 1) {
                    binding.labCash2.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 2) {
                    binding.labCash3.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 3) {
                    binding.labCash4.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 4) {
                    binding.labCash5.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 5) {
                    binding.labCash6.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 6) {
                    binding.labCash7.setText("" + json.getString("price"));
                } else if (json.getInt("numid") == 7) {
                    binding.labCash8.setText("" + json.getString("price"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * vIndex 0 loads RewardVideoAD with the given slot; any other value loads TTAdNative with it.
     */
    public void onShowShipin(int vIndex, String adId) {
        isClick = true;
        if (vIndex == 0) {
            addVideoAD(adId);
        } else {
            loadAd(adId, 1);
        }
    }

    /**
     * Reads the MTA_CHANNEL meta-data from this app's manifest; the lookup runs on every call, and
     * "" is returned if the package is not found. The result decides the doutoutiao branches and
     * is sent with the server requests.
     */
    public String getChannelId() {
        String mchannel = "";
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            //可以获取在AndroidMainifest里面的name对应的value
            mchannel = info.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mchannel;
    }


    /**
     * Loads a TTAdNative rewarded video for codeId. A load error and a playback error both go to
     * restLoadAd(2), which retries TTAdNative until the retry budget runs out. On load the ad is
     * shown at once and its listeners are attached.
     */
    private void loadAd(String codeId, int orientation) {
        adClick = false;
        if (adSlot != null) {
            adSlot = null;
        }
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿:Callback --> "+"onError: " + code + ", " + message);
                restLoadAd(2);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿:Callback --> "+"onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "穿:Callback --> "+"onRewardVideoAdLoad");

                // showAd only posts the show to handler, and the posted runnable clears
                // mttRewardVideoAd. The listeners below must therefore be attached through this
                // field before that runnable runs.
                mttRewardVideoAd = ad;
                showAd();
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿:Callback --> "+ "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿:Callback --> "+"rewardVideoAd bar click");
                    }

                    // Closing restores what the tap stopped: sheet taps, AutoSize and audio. The
                    // first close per load reports through sendClickAd.
                    @Override
                    public void onAdClose() {
                        isTipsClick = false;
                        AutoSizeConfig.getInstance().restart();
                        AudioPlay.getInstance(mContext).onResume(mContext);
                        if (!adClick) {
                            adClick = true;
                            sendClickAd();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿:Callback --> "+"rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿:Callback --> "+"rewardVideoAd error");
                        restLoadAd(2);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "穿:Callback --> "+logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿:Callback --> "+"rewardVideoAd has onSkippedVideo");
                    }
                });
                // The download callbacks only log, track mHasShowDownloadActive, and send event 3
                // when a download finishes.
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
     * Shows the ad on the handler's thread with the customised scene and a fixed scene name, then
     * drops the reference so the same ad cannot be shown twice. With nothing loaded it only logs.
     */
    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(CashActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "load ad --> onError: " + ", " + "请先加载广告");
                }
            }
        });
    }

    /**
     * Creates a new RewardVideoAD with this activity as listener and resets the per-load flags.
     * The result arrives in onADLoad or onError.
     */
    public void addVideoAD(String posId) {
        adClick = false;
        rewardVideoAD = new RewardVideoAD(this, posId, this, true);
        adLoaded = false;
        isClick = true;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADLoad() {
        // The screen closed while the video loaded: it is not shown, and what its close gives back
        // is given back now.
        if (rewardVideoAD == null) {
            isTipsClick = false;
            AutoSizeConfig.getInstance().restart();
            AudioPlay.getInstance(mContext).onResume(mContext);
            return;
        }
        adLoaded = true;
        if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD
                    .getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        if (!adLoaded || rewardVideoAD == null) {
            restLoadAd(1);
            return;
        }

        // checkValidity decides what happens next: VALID and NONE_CACHE show the ad now, while an
        // ad that was already shown or has expired is replaced through restLoadAd(1).
        final VideoAdValidity videoAdValidity = rewardVideoAD.checkValidity();
        switch (videoAdValidity) {
            case NONE_CACHE:
            case VALID:
                Log.i(TAG, "onClick: " + videoAdValidity.getMessage());
                break;
            case SHOWED:
                Log.i(TAG, "onClick: " + videoAdValidity.getMessage());
                restLoadAd(1);
                return;
            case OVERDUE:
                Log.i(TAG, "onClick: " + videoAdValidity.getMessage());
                restLoadAd(1);
                return;
            default:
                break;
        }
        // Showing re-enables sheet taps at once; onADClose later restores AutoSize and audio.
        rewardVideoAD.showAD();
        isTipsClick = false;
    }

    /**
     * 视频素材缓存成功
     */
    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 激励视频广告页面展示
     */
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 激励视频触发激励
     *
     * @param map 关于奖励的验证信息
     */
    @Override
    public void onReward(Map<String, Object> map) {

    }

    /**
     * 广告被点击
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Clicks send event 3, the same code that the other providers' clicks and finished
        // downloads send.
        StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
    }

    /**
     * Reports a finished video to onAdClick with userId, channel and a keycode. The keycode is the
     * lowercase MD5 of Constant.keyAppsecret, the saved IMEI, the SDK level and the userid, joined
     * in that order; for example, SDK 29 and userid 1234 append "29" then "1234". The reply
     * replaces the shared cash JSON, and the sheet labels are refreshed on the UI thread. Without
     * a nonzero userid nothing is sent, and any exception is swallowed.
     */
    public void sendClickAd() {
        try {
            int userId = 0;
            if (GameRecord.getInstance().getGameData() != null) {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            }
            if (userId == 0) {
                return;
            }
            if (formBody != null) {
                formBody = null;
            }
            int sdkdkInt = android.os.Build.VERSION.SDK_INT;

            String keys = MD5Utils.md5(Constant.keyAppsecret + MainActivity.mainActivity.saveIMEI + sdkdkInt + userId).toLowerCase();
            formBody = new FormBody.Builder().add("userId", "" + userId).add("channelid", "" + this.getChannelId()).add("keycode", "" + keys).build();
            OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/CashOutInfo/onAdClick", formBody, new CallBack() {
                @Override
                public void accept(String s) {
                    try {
                        JSONObject json;
                        json = new JSONObject(s);
                        GameRecord.getInstance().setCashJson(json);
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateTips();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    } catch (com.alibaba.fastjson.JSONException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * 激励视频播放完毕
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * 激励视频被关闭
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        // Same restore-and-report steps as the TTAdNative onAdClose and the KsAdSDK onPageDismiss.
        isTipsClick = false;
        AutoSizeConfig.getInstance().restart();
        AudioPlay.getInstance(mContext).onResume(mContext);
        if (!adClick) {
            adClick = true;
            sendClickAd();
        }
    }

    /**
     * 激励视频广告加载失败，error包含了错误码和错误信息
     */
    @Override
    public void onError(AdError error) {
        Log.i(
                TAG,
                "onError, adError=" + String.format(
                        Locale.getDefault(), "onError, error code: %d, error msg: %s", error.getErrorCode(), error
                                .getErrorMsg()));

        // Any RewardVideoAD load error retries the same provider through restLoadAd(1).
        restLoadAd(1);
    }

    public void onCloseView() {
        // Unregisters the screen before finishing, as the close buttons do.
        ManageActivity.getInstance().removeActivity("CashActivity");
        finish();
    }


    /**
     * Download progress dialog: created on message 5, moved on message 6, and dismissed on
     * install, on message 2 or in onDestroy.
     */
    private ProgressDialog progressDialog;                   // 进度条对话框

    /**
     * URL passed to downloadAPK; downloadAPKNotificatio takes the file name from its last path
     * segment.
     */
    private String apkUrl;


    @Override
    protected void onPause() {
        // Disables the transition animation when the screen leaves; MobclickAgent records the page
        // pause.
        this.overridePendingTransition(0, 0);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        AudioPlay.getInstance(this).onResume(this);
        // Refreshes the sheet labels whenever a check result exists, for example on return from an
        // ad, the interstitial, the read-aloud SDK or the browser. onCreate clears the cash JSON,
        // so a new visit skips this until sendCheck replies.
        if (GameRecord.getInstance().getCashJson() != null) {
            try {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateTips();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the screen, cancels both spin timers, closes the sheet and the progress
        // dialog, cancels the download task and its notification, and drops ad objects and the
        // binding. Nulling rewardVideoAD makes a late onADLoad restore state instead of showing an
        // ad.
        ManageActivity.getInstance().removeActivity("CashActivity");

        if (mTTAdNative != null) {
            mTTAdNative = null;
        }

        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }

        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        if (ttAdManager != null) {
            ttAdManager = null;
        }
        if (binding != null) {
            binding.unbind();
        }
        this.binding = null;
        if (params != null) {
            params = null;
        }

        if (commomDialog != null) {
            commomDialog = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timerTask1 != null) {
            timerTask1.cancel();
            timerTask1 = null;
        }
        if (cashInfo != null) {
            cashInfo = null;
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }
        // 静态Handler由所有实例共用，只清除消息
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adSlot != null) {
            adSlot = null;
        }
        if (mUpdateProgressHandler != null) {
            mUpdateProgressHandler = null;
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
            notificationManager = null;
        }
        if (builder != null) {
            builder = null;
        }
        if (notification != null) {
            notification = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (downloadFilesGameTask != null) {
            // cancel(true) also interrupts a download that is already running.
            downloadFilesGameTask.cancel(true);
            downloadFilesGameTask = null;
        }
        this.mSavePath = null;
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
     * 下载APK包
     *
     * @param url 下载地址
     */
    public void downloadAPK(String url) {
        // Resets the progress and stores the URL. Message 5 then makes mUpdateProgressHandler
        // create the notification, start the download and show the progress dialog.
        mProgress = 0;
        mIsCancel = false;
        fileLenght = 0;
        curLenght = 0;
        this.apkUrl = url;
        mUpdateProgressHandler.sendEmptyMessage(5);
    }

    private NotificationManager notificationManager;            // 状态栏通知管理器
    private NotificationCompat.Builder builder;                 // 通知构建器
    private Notification notification;                          // 通知对象
    /**
     * A single notification id, so every progress update replaces the same notification and
     * onDestroy can cancel it.
     */
    private static final int NOTIFY_ID = 1;

    private DownloadFilesGameTask downloadFilesGameTask;
    private KsRewardVideoAd mRewardVideoAd;
    private KsScene.Builder builders;
    private KsScene scenes;

    /**
     * 初始化状态栏通知
     */
    private void initNotification() {
        // Cancels any earlier progress notification, then builds a new one at 0% with maximum
        // priority, lights only, no auto-cancel and a determinate 100-step bar.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
            notificationManager = null;
        }
        if (builder != null) {
            builder = null;
        }
        if (notification != null) {
            notification = null;
        }
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("正在更新...").setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MAX).setAutoCancel(false).setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);
        notification = builder.build();
    }

    /**
     * 下载APK文件
     */
    private void downloadAPKNotificatio() {
        // Saves into a datiwan folder at the external-storage root under the URL's last segment;
        // for example, a URL ending in /files/game.apk saves to datiwan/game.apk. mkdir creates
        // only that one folder.
        final String[] urlArrays = this.apkUrl.split("/");
        String path = Environment.getExternalStorageDirectory()
                + "/";
        this.mSavePath = path + "datiwan" + "/" + urlArrays[urlArrays.length - 1];
        File saveDir = new File(path + "datiwan");
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        Consumer<Object> consumer = value -> {
            // onDestroy nulls the builder, manager and handler that the progress needs
            if (value instanceof Integer && !isDestroyed()) {
                mProgress = (Integer) value;

                if (mProgress == 100) {
                    GameRecord.getInstance().setIsCount(true);
                    onSendCPA();
                    installAPK();
                }
                downloadProgress(mProgress);
            }
        };
        if (downloadFilesGameTask != null) {
            downloadFilesGameTask = null;
        }
        downloadFilesGameTask = new DownloadFilesGameTask(consumer);
        downloadFilesGameTask.execute(this.apkUrl);
    }

    /**
     * Set before the download starts; installAPK reads it to build the install Uri.
     */
    String mSavePath;                                           // 下载APK包的保存路径

    /**
     * 下载进度回调函数
     *
     * @param progress 进度
     */
    public void downloadProgress(int progress) {
        // Rebuilds the notification with the new percentage and re-posts it under NOTIFY_ID;
        // message 6 then moves the dialog's bar to mProgress.
        builder.setProgress(100, progress, false);
        builder.setContentText("下载进度:" + progress + "%");
        notification = builder.build();
        notificationManager.notify(NOTIFY_ID, notification);
        mUpdateProgressHandler.sendEmptyMessage(6);
    }

    /**
     * 安装下载后的APK文件
     */
    public void installAPK() {
        // Starts the package installer for mSavePath on a new thread, first dismissing the
        // progress dialog unless isSelfApk is set. From Android N the file goes through the
        // FileProvider authority "<package>.fileprovider" with a read grant, because plain file
        // Uris cannot be passed to other apps there. Older versions pass the file Uri directly.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!isSelfApk) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                    File apkFile = new File(mSavePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(CashActivity.mContext, cashActivity.getPackageName() + ".fileprovider", apkFile);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    }
                    cashActivity.startActivity(intent);
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // 更新界面控件的Handler
    public Handler mUpdateProgressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 5 starts a download and opens a new progress dialog, 6 redraws the dialog's
            // bar, and 2 dismisses the dialog unless isSelfApk is set and then installs. Other
            // codes are ignored.
            switch (msg.what) {
                // 更新进度条
                case 6:
                    if (progressDialog != null) {
                        progressDialog.setProgress(mProgress);
                    }
                    break;
                // 开始下载
                case 5:
                    initNotification();
                    downloadAPKNotificatio();

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.show();
                    break;
                // 下载完成
                case 2:
                    if (!isSelfApk) {
                        updateDownLoadOver();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                    installAPK();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last percentage, 0–100, reported by the download task; downloadAPK resets it and message 6
     * draws it.
     */
    private int mProgress;                                      // 下载进度值

    public void updateDownLoadOver() {

    }

    /**
     * Reports the completed download with the adid of the first cash-download entry, ignores the
     * reply, and sends event 2. Any exception, such as a missing cash-download JSON, is printed
     * and stops before the event is sent.
     */
    public void onSendCPA() {
        try {
            JSONObject json = GameRecord.getInstance().getCashDownJson();
            String adIds = json.getJSONArray("data").getJSONObject(0).getString("adid");
            if (formBody != null) {
                formBody = null;
            }
            formBody = new FormBody.Builder().add("adid", adIds).build();
            OKHttpInterface.getInstance().sendPost("http://ssp.apkgo.cn/?s=TaskApi/cpadown", formBody, new CallBack() {
                @Override
                public void accept(String s) {

                }
            });
            StatisticsTools.getInstance().sendStatistics(cashActivity.getChannelId(), 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads a KsAdSDK rewarded video for the KuaiShouVedio slot in portrait, rebuilding the scene
     * every time. An error retries through restLoadAd(3). A non-empty list shows its first ad at
     * once; a null or empty list is ignored.
     */
    public void requestRewardAd() {
        adClick = false;
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        if (builders != null) {
            builders = null;
        }
        if (scenes != null) {
            scenes = null;
        }
        builders = new KsScene.Builder(GameRecord.getInstance().getKuaiShouVedio()).setBackUrl("ksad://returnback")
                .screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scenes = builders.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scenes, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                restLoadAd(3);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    realShowPortrait();
                }
            }

            @Override
            public void onRequestResult(int adNumber) { /* no-op */ }
        });
    }

    public void realShowPortrait() {
        showRewardVideoAd(null);
    }

    /**
     * Shows only an ad that isAdEnable accepts. Dismissing the page restores AutoSize, audio and
     * sheet taps and reports the first dismissal per load; a play error retries KsAdSDK through
     * restLoadAd(3).
     */
    private void showRewardVideoAd(KsVideoPlayConfig config) {
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    StatisticsTools.getInstance().sendStatistics(getChannelId(), 3);
                }

                @Override
                public void onPageDismiss() {
                    AutoSizeConfig.getInstance().restart();
                    AudioPlay.getInstance(mContext).onResume(mContext);
                    isTipsClick = false;
                    if (!adClick) {
                        adClick = true;
                        sendClickAd();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    restLoadAd(3);
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoSkipToEnd(long p0) {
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
     * Counts the failure and retries the provider named by listNum: 1 is RewardVideoAD, 2
     * TTAdNative, 3 KsAdSDK. A video tap resets the count to 0, so the first load plus four
     * retries are tried and the fifth failure gives up. Other listNum values are only counted.
     */
    public void restLoadAd(int listNum) {
        videoLoadNum = videoLoadNum + 1;
        if (videoLoadNum >= 5) {
            // five failed loads since the tap: give up, as a closed video would leave things
            isTipsClick = false;
            AutoSizeConfig.getInstance().restart();
            AudioPlay.getInstance(mContext).onResume(mContext);
            return;
        }
        if (listNum == 1) {
            adClick = false;
            // Same steps as addVideoAD, using the GDTVedio slot.
            rewardVideoAD = new RewardVideoAD(this, GameRecord.getInstance().getGDTVedio(), this, true);
            adLoaded = false;
            isClick = true;
            videoCached = false;
            rewardVideoAD.loadAD();
        } else if (listNum == 2) {
            loadAd(GameRecord.getInstance().getCSJVedio(), 1);
        } else if (listNum == 3) {
            requestRewardAd();
        }
    }

    public void onClickAd(String s) {
    }
}
