/*
 * Runs a two-choice quiz screen. It binds the views, runs a five-second countdown that must finish
 * before an answer is accepted, posts the chosen answer with an MD5 keycode to the server, and
 * hands the reply to the activity. When no id is stored, updateInfo registers a user through
 * regUserInfo. requestUserInfo then stores the game data in GameRecord, refreshes the balance and,
 * if the countdown is not open, starts loadSubject and loadClock together. Taps are gated by
 * isClick (double taps), isClock (countdown done) and MainActivity.isNext (an answer was sent and
 * the next question has not arrived); release stops the shared timers.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.MD5Utils;
import com.valdemex.doutoutiao.dy.DeviceIdUtils;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;
import com.valdemex.doutoutiao.utils.CheckFile;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.utils.Utils;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the class also has a constructor with arguments, while the
 * framework only recreates fragments through the no-arg one.
 */
@SuppressLint("ValidFragment")
public class AnswerFragment  extends Fragment{
    private MainActivity mainActivity;

    public AnswerFragment(){

    }
    /**
     * This constructor and onAttach set the mainActivity field. The click handlers and callbacks
     * otherwise use the static MainActivity.mainActivity.
     */
    public AnswerFragment(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    /**
     * Sets the activity for an instance the framework recreated with the no-arg constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        mainActivity = (MainActivity) context;
    }

    private String firstHome;
    private TextView labCashNum,labmoney, topicNum,labspeed;
    private ImageView imgClockNum, btnCash,invitefriend,receivemoneygif;
    private LinearLayout linearClock,linearRed,linearvideo;
    private FrameLayout frameanswer1,frameanswer2;
    /**
     * isClock turns true only when loadClock's countdown reaches zero and means an answer may be
     * sent. isResLoad marks that the single retry of an empty question reply is under way.
     */
    private boolean isClock,isResLoad = false;
    /**
     * Filled by isCpaOpen with one randomly chosen entry whose package is installed.
     */
    private JSONObject cpaJson;
    private TextView labtips, subject, topicYesNum;
    private TextView labanswer1, labanswer2;
    private ProgressBar mTaskScoreBar;
    /**
     * timer and timerTask drive the per-second countdown. bannerTimer and bannerTimerTask fire
     * once to request the banner.
     */
    private Timer timer,bannerTimer;
    private TimerTask timerTask,bannerTimerTask;
    /**
     * True from an answer tap until the reply arrives or clickAnswer rejects the tap.
     */
    private boolean isClick;

    public ViewGroup containerOne;
    /**
     * Latest question reply. clickAnswer reads data.positionid, tipsNum and money from it, and it
     * stays null until the first question parses.
     */
    private JSONObject subjectJson;
    /**
     * Seconds left in the countdown, shown as images 5 down to 0.
     */
    private int clockNum;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_answer, container,false);
        inintData(view);
        return view;
    }

    /**
     * Binds views and listeners and resets the flags so nothing can be answered yet. The countdown
     * itself is not started here; it starts from requestUserInfo's UI callback.
     */
    public void inintData(View view){
        firstHome = MainActivity.HTTPPATH+"?s=/Game";

        containerOne = view.findViewById(R.id.bannerContainer);
        isClick = false;
        isClock = false;
        clockNum = 5;
        labmoney = view.findViewById(R.id.money);
        topicNum = view.findViewById(R.id.topicNum);
        topicYesNum = view.findViewById(R.id.topicYesNum);
        subject = view.findViewById(R.id.subject);
        labtips = view.findViewById(R.id.labtips);
        labspeed = view.findViewById(R.id.labspeed);
        labanswer1 = view.findViewById(R.id.labanswer1);
        labanswer2 = view.findViewById(R.id.labanswer2);
        labCashNum = view.findViewById(R.id.labCashNum);
        btnCash = view.findViewById(R.id.btnCash);
        imgClockNum = view.findViewById(R.id.clockNum);
        mTaskScoreBar = view.findViewById(R.id.mTaskScoreBar);
        frameanswer1 = view.findViewById(R.id.frameanswer1);
        frameanswer2 = view.findViewById(R.id.frameanswer2);
        linearRed = view.findViewById(R.id.linearRed);
        linearClock = view.findViewById(R.id.linearClock);
        linearvideo = view.findViewById(R.id.linearvideo);
        invitefriend = view.findViewById(R.id.invitefriend);
        receivemoneygif = view.findViewById(R.id.receivemoneygif);

        // The clock is made visible showing 5 before any countdown runs, so the first tick of
        // loadClock does not jump the image.
        linearClock.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Glide loads the animated drawable and keeps the decoded resource in its disk cache.
        Glide.with(this).load(R.drawable.receive_money_gif).apply(requestOptions).into(receivemoneygif);
        imgClockNum.setBackgroundResource(R.drawable.num_5);
        btnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                MainActivity.mainActivity.onCashOut();
            }
        });

        linearRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                MainActivity.mainActivity.jumpMe();
            }
        });

        frameanswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                // The tap is dropped while a previous answer is in flight or while the next
                // question is pending. isClick is set before clickAnswer, and clickAnswer clears
                // it again on each early return.
                if (isClick || MainActivity.mainActivity.isNext){
                    return;
                }

                isClick = true;
                // The option index is sent unchanged as clickType: 0 for the first frame, 1 for
                // the second.
                clickAnswer(0);

            }
        });

        frameanswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                if (isClick || MainActivity.mainActivity.isNext){
                    return;
                }
                isClick = true;
                clickAnswer(1);

            }
        });

        invitefriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                MainActivity.mainActivity.onInvite();

            }
        });

        receivemoneygif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(MainActivity.mainActivity).onAudio(MainActivity.mainActivity);
                try {
                    // The callback ignores its result; any exception from starting the SDK is only
                    // printed.
                    Utils.enterVoiceSdk(mainActivity, mainActivity, mainActivity.getChannelId(), new CallBack() {
                        @Override
                        public void accept(String s) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The activity receives this fragment's banner container so showBanner can place the
        // banner there.
        MainActivity.mainActivity.bannerContainer = containerOne;
        bannerTimer = new Timer();
        // A one-shot task that cancels its own timer and clears both fields before requesting the
        // banner. It runs on the Timer's background thread, not the UI thread.
        bannerTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (bannerTimer != null) {
                    bannerTimer.cancel();
                    bannerTimer = null;
                }

                if (bannerTimerTask != null) {
                    bannerTimerTask.cancel();
                    bannerTimerTask = null;
                }


                MainActivity.mainActivity.showBanner(GameRecord.getInstance().getGDTBanker());
            }
        };

        // A single run 1000 ms after the views are bound, with no repeat.
        bannerTimer.schedule(bannerTimerTask, 1000);


    }

    /**
     * Request bodies held while their POST is pending; the answer callback clears formBodyUser.
     */
    private FormBody formBodyUser;
    private FormBody formBodyReg;
    /**
     * Sends one answer per question. It rejects the tap until the countdown has finished and a
     * question is loaded, then closes isClock before posting, so only one answer is sent for the
     * current question.
     */
    public void clickAnswer(int clickType){
        if (! isClock){
            Utils.Toast(mainActivity, "看清楚题目再答题！");
            isClick = false;
            return;
        }

        // No question has come yet when both tries to load it failed.
        if (MainActivity.mainActivity.isNext || subjectJson == null){
            Utils.Toast(mainActivity, "努力加载数据中....");
            isClick = false;
            return;
        }

        // isClock is closed before the request. A second call, even one that gets past isClick, is
        // rejected until the next countdown or the JSON error path below reopens it.
        isClock = false;

        // Without game data nothing is sent, and isClock and isClick stay as set above, so answer
        // taps are dropped until updateInfo clears isClick and a later countdown reopens isClock.
        if (GameRecord.getInstance().getGameData() != null) {
            try {
                int userid = GameRecord.getInstance().getGameData().getInt("userid");
                int sdk = Build.VERSION.SDK_INT;

                // The parts are joined as strings. For example, SDK level 29, userid 1024 and
                // positionid 7 append "2910247" after the secret and the saved id; the MD5 hex of
                // the whole string is then lowercased.
                String key = Constant.keyAppsecret + MainActivity.mainActivity.saveIMEI + sdk + userid
                        + subjectJson.getJSONObject("data").getInt("positionid");

                String keycode = MD5Utils.md5(key).toLowerCase();
                System.out.println("keycode="+keycode);

                // Every field is sent as a string. taskId, tipsNum and myMoney echo the current
                // question reply.
                formBodyUser = new FormBody.Builder()
                        .add("userId", "" + userid)
                        .add("clickType", "" + clickType)
                        .add("taskId", "" + subjectJson.getJSONObject("data").getInt("positionid"))
                        .add("tipsNum", "" + subjectJson.getInt("tipsNum"))
                        .add("myMoney", "" + subjectJson.getString("money"))
                        .add("channelid", "" + mainActivity.getChannelId())
                        .add("keycode", "" + keycode)
                        .build();

                OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/Subject/getSubect", formBodyUser, new CallBack() {
                    @Override
                    public void accept(String str) {

                        try {

                            // The reply is posted to the UI thread before the shared flags and the
                            // activity are touched.
                            MainActivity.mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // isNext blocks further answers until updateSubject clears
                                        // it for the next question. jumpInside receives the raw
                                        // reply and the constant passed with it.
                                        MainActivity.mainActivity.isNext = true;
                                        isClick = false;
                                        formBodyUser = null;
                                        mainActivity.jumpInside(str, Constant.CSJCHAPIN1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                // Nothing was sent, so answering stays open.
                isClick = false;
                isClock = true;
            }

        }

    }

    /**
     * Clears isClick, then requests user info if an id is stored in the saveImei preferences, or
     * registers one otherwise. The requests are asynchronous, so checkAgree runs right after they
     * start, not after they finish.
     */
    public void updateInfo(){
        isClick = false;
        SharedPreferences sharedPreferences = MainActivity.mainActivity.getSharedPreferences("saveImei", 33554432);
        MainActivity.mainActivity.saveIMEI = sharedPreferences.getString("imei", "");
        if (MainActivity.mainActivity.saveIMEI != null && !MainActivity.mainActivity.saveIMEI.equals("")) {
            requestUserInfo();
        } else {

            // A file keyed by the channel id decides where the registration ids come from: an
            // empty file or no file uses fresh ids from DeviceIdUtils; otherwise its content is
            // parsed as a JSON object holding imei.
            if (CheckFile.getInstance().isFileExist(MainActivity.mainActivity.getChannelId())) {
                String content = CheckFile.getInstance().getFileContent(MainActivity.mainActivity.getChannelId());
                if (content.equals("")) {
                    String imei = DeviceIdUtils.getDeviceId(MainActivity.mainActivity);
                    Map<String, Object> map = new HashMap<>();
                    map.put("imei", imei);
                    map.put("msaOAID", DeviceIdUtils.getMsaOAID(MainActivity.mainActivity));
                    map.put("verSDK", Build.VERSION.SDK_INT);
                    regUserInfo(map);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        Map<String, Object> map = new HashMap<>();
                        map.put("imei", jsonObject.getString("imei"));
                        map.put("msaOAID", jsonObject.getString("imei"));
                        map.put("verSDK", Build.VERSION.SDK_INT);
                        regUserInfo(map);
                    } catch (org.json.JSONException e) {
                        // If the stored content is not valid JSON, nothing is registered in this
                        // pass.
                        e.printStackTrace();
                    }
                }
            } else {
                String imei = DeviceIdUtils.getDeviceId(MainActivity.mainActivity);
                Map<String, Object> map = new HashMap<>();
                map.put("imei", imei);
                map.put("msaOAID", DeviceIdUtils.getMsaOAID(MainActivity.mainActivity));
                map.put("verSDK", Build.VERSION.SDK_INT);
                regUserInfo(map);
            }

        }

        MainActivity.mainActivity.checkAgree();

    }

    private FormBody formBody;
    /**
     * Posts the saved id. The reply becomes the game data in GameRecord, and then, on the UI
     * thread, the balance is refreshed. If isClock is false, the clock is reset to 5 and a new
     * question load and a new countdown start. If isClock is already true, a finished countdown is
     * awaiting an answer, so neither is restarted.
     */
    public void requestUserInfo() {
        formBody = new FormBody.Builder()
                .add("imei", MainActivity.mainActivity.saveIMEI)
                .build();

        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH+ "?s=/UserInfo/updateInfo", formBody, new CallBack() {
            @Override
            public void accept(String str) {
                try {
                    formBody = null;
                    // A reply that is not a JSON object throws here, so GameRecord and the UI keep
                    // their previous state.
                    GameRecord.getInstance().setGameData(new JSONObject(str));

                    // 更新
                    MainActivity.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateUI();
                                if (! isClock){
                                    if (linearClock != null) {
                                        linearClock.setVisibility(View.VISIBLE);
                                    }
                                    if (imgClockNum != null) {
                                        imgClockNum.setBackgroundResource(R.drawable.num_5);
                                    }
                                    loadSubject();

                                    loadClock();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (JSONException | org.json.JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Ticks every 1000 ms, starting at once. Each tick shows clockNum and then decrements it:
     * ticks at 0, 1, 2, 3, 4 and 5 seconds show 5 down to 0. On the sixth tick clockNum reaches
     * -1, which opens isClock, resets it to 5 and stops the timer.
     */
    public void loadClock(){

        // Any running countdown is cancelled first, so only one timer ever changes clockNum, and
        // the new one starts from 5.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        clockNum = 5;

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the view and the flags are changed on
                // the UI thread.
                MainActivity.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // While imgClockNum is null, clockNum is never decremented, so the
                            // countdown cannot finish and isClock stays closed.
                            if (imgClockNum != null) {

                                if (clockNum == 5) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_5);
                                } else if (clockNum == 4) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_4);
                                } else if (clockNum == 3) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_3);
                                } else if (clockNum == 2) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_2);
                                } else if (clockNum == 1) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_1);
                                } else if (clockNum == 0) {
                                    imgClockNum.setBackgroundResource(R.drawable.num_0);
                                }

                                clockNum--;
                                if (clockNum < 0){
                                    isClock = true;
                                    clockNum = 5;
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }

                                    if (timerTask != null) {
                                        timerTask.cancel();
                                        timerTask = null;
                                    }
                                    // Each time a countdown finishes and the stored answernum is
                                    // above 5, addAd runs.
                                    if (GameRecord.getInstance().getGameData() != null) {
                                        //如果回答次数大于5 调广告
                                        try {
                                            int answernum = GameRecord.getInstance().getGameData().getInt("answernum");
                                            if (answernum > 5) {
                                               addAd();
                                            }
                                        } catch (org.json.JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                });

            }
        };

        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * Passes answernum to AdRule and acts on its callback on the UI thread. Type 0 shows an
     * interstitial with a random index 0 or 1. Any other type sets isRule, pauses audio and picks
     * one of three video paths by numR % 3; for example, numR 47 gives 1 for the interstitial case
     * and 2, that is requestRewardAd, for the video case.
     */
    public void addAd(){
        try {
            if (GameRecord.getInstance().getGameData() != null) {
                int answernum = GameRecord.getInstance().getGameData().getInt("answernum");

                AdRule.getInstance().mainAddAd(answernum, new CallBackRule() {
                    @Override
                    public void accept(int type, int num) {
                        try {
                            MainActivity.mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Random random = new Random();
                                        if (type == 0) {
                                            int numR = random.nextInt(100);
                                            MainActivity.mainActivity.jumpUnifiedInterstitial(numR % 2);
                                        } else {
                                            MainActivity.mainActivity.isRule = true;
                                            AudioPlay.getInstance(MainActivity.mainActivity).onPause();
                                            int numR = random.nextInt(100);
                                            if (numR % 3 == 0) {
                                                // Only this branch stops AutoSize adaptation for the
                                                // activity before its video is requested.
                                                AutoSizeConfig.getInstance().stop(MainActivity.mainActivity);
                                                MainActivity.mainActivity.addVideoAD(GameRecord.getInstance().getGDTVedio());
                                            } else if (numR % 3 == 1) {
                                                MainActivity.mainActivity.loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                            } else {
                                                MainActivity.mainActivity.requestRewardAd();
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
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * A null imei is sent as an empty string. verSDK comes from string concatenation, so a missing
     * entry is sent as "null", and activeIP is always empty. The imei in the reply is stored in
     * the preferences, in the channel file and in saveIMEI, and then requestUserInfo continues the
     * flow with it.
     */
    public void regUserInfo(Map<String, Object> map) {

        String imei = (String) map.get("imei");
        String msaOAID = (String) map.get("msaOAID");
        if (imei == null) {
            imei = "";
        }
        String verSDK = map.get("verSDK") + "";
        formBodyReg = new FormBody.Builder()
                .add("IMEI", imei)
                .add("msaOAID", msaOAID)
                .add("verSDK", verSDK)
                .add("activeIP", "")
                .add("channelId", MainActivity.mainActivity.getChannelId())
                .build();
        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/UserInfo/userLogin", formBodyReg, new CallBack() {
            @Override
            public void accept(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    SharedPreferences.Editor editor = MainActivity.mainActivity.getSharedPreferences("saveImei", 33554432).edit();
                    editor.putString("imei", jsonObject.getString("imei"));
                    // commit writes synchronously, so the id is persisted before requestUserInfo
                    // uses it.
                    editor.commit();
                    formBody = null;
                    CheckFile.getInstance().saveFile(MainActivity.mainActivity.getChannelId(), jsonObject.getString("imei"));
                    MainActivity.mainActivity.saveIMEI = jsonObject.getString("imei");
                    requestUserInfo();

                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 更新UI
    public void updateUI() {
        // Only the money label is refreshed from the game data; a missing money key leaves the old
        // text.
        if (GameRecord.getInstance().getGameData() != null) {

            if (labmoney != null) {
                try {
                    labmoney.setText(GameRecord.getInstance().getGameData().getString("money"));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Clears the application-wide isStart flag the first time the UI is refreshed after it was
        // set.
        if (ShotApplication.isStart) {
            ShotApplication.isStart = false;

        }

    }

    // 加载题目
    public void loadSubject() {
        // GETs the next question with the saved id in the query. An empty reply is retried once,
        // guarded by isResLoad. A second empty reply is passed to updateSubject, whose parse
        // fails, leaving the previous question in place.
        OKHttpInterface.getInstance().httpGet(MainActivity.HTTPPATH + "?s=/Game/gameSubject&imei=" + MainActivity.mainActivity.saveIMEI, new CallBack() {
            @Override
            public void accept(final String str) {
                try {
                    MainActivity.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if (str.equals("") && ! isResLoad){
                                    isResLoad = true;
                                    loadSubject();
                                    return;
                                }
                                // Resetting the flag lets the next load retry once again.
                                isResLoad = false;
                                updateSubject(str);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    // 更新题目
    public void updateSubject(String str){
        try {
            // isNext is cleared before parsing, so answering is unblocked even when the reply then
            // fails to parse.
            MainActivity.mainActivity.isNext = false;
            JSONObject dataJson = new JSONObject(str);

            subjectJson = dataJson;


            // The parsed question is also stored in GameRecord.
            GameRecord.getInstance().setSubjectJson(subjectJson);

            topicNum.setText("第" + dataJson.getInt("subjectTimes") + "题");
            topicYesNum.setText(dataJson.getString("yesTimes"));
            // Question and option texts arrive URL-encoded; the one-argument decode uses the
            // platform default charset.
            subject.setText(URLDecoder.decode(dataJson.getJSONObject("data").getString("subject")));
            labtips.setText("继续答对" + dataJson.getString("tipsNum") + "道题，可提现");
            labspeed.setText(dataJson.getString("yesTimes") + "/" + dataJson.getString("cashTips"));

            DecimalFormat df = new DecimalFormat("0.00");
            double currentScore = dataJson.getInt("yesTimes");//已答对数
            int cashTips = dataJson.getInt("cashTips");//提现所需数
            // currentScore is a double, so the division is not truncated: yesTimes 3 and cashTips
            // 10 give 0.3 * 100 = 30. With cashTips 0, a positive yesTimes gives Integer.MAX_VALUE
            // and yesTimes 0 gives 0.
            int speed = (int) ((currentScore / cashTips) * 100);//算出百分比
            mTaskScoreBar.setProgress(speed);//设置进度条百分比
            labCashNum.setText(subjectJson.getString("cashNum"));
            labanswer1.setText(URLDecoder.decode(dataJson.getJSONObject("data").getString("oneanswer")));
            labanswer2.setText(URLDecoder.decode(dataJson.getJSONObject("data").getString("towanswer")));

        }catch (JSONException | org.json.JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Cancels both the banner timer and the countdown timer. The null checks make repeated calls
     * do nothing more.
     */
    public void release(){

        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }

        if (bannerTimerTask != null) {
            bannerTimerTask.cancel();
            bannerTimerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    /**
     * Keeps the data entries whose pagename is an installed package, stores one of them chosen at
     * random in cpaJson and returns true. It returns false when there is no CPA data or no match.
     * A JSON error partway through the loop also returns false, even if earlier entries matched.
     */
    public boolean isCpaOpen() {

        try {
            if (GameRecord.getInstance().getCpaJson() != null) {
                JSONArray cpaArray = GameRecord.getInstance().getCpaJson().getJSONArray("data");
                List<JSONObject> installedList = new ArrayList<>();

                for (int i = 0; i < cpaArray.length(); i++) {
                    JSONObject jsonObject = cpaArray.getJSONObject(i);
                    String packageName = jsonObject.getString("pagename");
                    if (MainActivity.checkApkExist(MainActivity.mainActivity, packageName)) {
                        installedList.add(jsonObject);
                    }
                }

                if (installedList.size() > 0) {
                    Random random = new Random();
                    int index = random.nextInt(installedList.size());
                    cpaJson = installedList.get(index);
                    installedList.clear();
                    return true;
                }

                installedList.clear();

            }
        }catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
