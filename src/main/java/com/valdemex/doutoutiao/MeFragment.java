/*
 * Builds the profile screen from the activity_me layout and keeps it in step with the shared
 * GameRecord data. onCreateView inflates the layout and calls inintData, which reads the user id
 * and looks up the views. It gives each tappable view a click handler that plays a sound through
 * AudioPlay and then asks the activity to open settings, cash-out or invites, and it hands
 * containerOne to the activity as containerTow. updateInfo writes into those same views, so it has
 * to follow that setup. On the UI thread it refreshes money, nickname, referrer and avatar from
 * GameRecord, then either clears ShotApplication.isStart or runs AdRule's main rule to pick an ad
 * action at random.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.doutoutiao.progress.RoundRecImageView;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.AudioPlay;

import java.net.URLDecoder;
import java.util.Random;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;

/**
 * Suppressed because of the constructor that takes the activity. The framework recreates fragments
 * through the no-arg constructor; onAttach then sets mainActivity.
 */
@SuppressLint("ValidFragment")
public class MeFragment extends Fragment {

    /**
     * Set by the one-argument constructor or by onAttach; inintData needs it non-null to play
     * click sounds and to reach the window manager.
     */
    private MainActivity mainActivity;
    /**
     * Public, and handed to the activity's containerTow field both in inintData and again in
     * updateInfo.
     */
    public ViewGroup containerOne;
    private LinearLayout linearInvite;
    private TextView nickname, inviName, labMoney;
    private RoundRecImageView ivOnePhoto;
    private ImageView shareimg;
    int width, height;
    private FrameLayout frameCash, frameFriend;
    int userId = 0;

    /**
     * Click sounds, invites and the display lookup in inintData all go through this activity; an
     * instance built with no arguments gets it in onAttach.
     */
    public MeFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public MeFragment() {

    }

    /**
     * Sets the activity for an instance the framework recreated with the no-arg constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned for the framework to attach to
        // container.
        View view = inflater.inflate(R.layout.activity_me, container, false);
        inintData(view);
        return view;
    }

    public void inintData(View view) {
        // The JSON lookup is tried only when game data exists. A missing or non-integer "userid"
        // is printed and leaves userId at 0.
        if (GameRecord.getInstance().getGameData() != null) {
            try {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        containerOne = view.findViewById(R.id.containerOne);
        nickname = view.findViewById(R.id.nickname);
        linearInvite = view.findViewById(R.id.linearInvite);
        inviName = view.findViewById(R.id.inviName);
        labMoney = view.findViewById(R.id.labMoney);
        ivOnePhoto = view.findViewById(R.id.ivOnePhoto);
        frameCash = view.findViewById(R.id.frameCash);
        frameFriend = view.findViewById(R.id.frameFriend);
        shareimg = view.findViewById(R.id.shareimg);
        // The avatar and the nickname both lead to onJumpSet. Each handler plays the click sound
        // through the mainActivity field and then calls the static MainActivity.mainActivity
        // instance, so both must be set when a click arrives.
        ivOnePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                MainActivity.mainActivity.onJumpSet();
            }
        });
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                MainActivity.mainActivity.onJumpSet();
            }
        });
        frameCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                MainActivity.mainActivity.onCashOut();
            }
        });
        // The friend frame, the invite row and the share image all take the same invite path
        // through the mainActivity field.
        frameFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                mainActivity.onInvite();
            }
        });
        linearInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                mainActivity.onInvite();
            }
        });
        shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlay.getInstance(mainActivity).onAudio(mainActivity);
                mainActivity.onInvite();
            }
        });
        // mainActivity is set by now because onAttach runs before onCreateView, which is what
        // calls this method.
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        height = 250;
        // From here the activity's containerTow refers to this fragment's container; updateInfo
        // assigns it again just before showCSJInfo.
        MainActivity.mainActivity.containerTow = containerOne;
    }

    /**
     * The view work is posted with runOnUiThread, so this may be called from any thread, but the
     * isStart check and the AdRule call run on the caller's thread.
     */
    public void updateInfo() {
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure, including views that are still null because inintData has not run,
                // is caught and printed, and the rest of the refresh is skipped.
                try {
                    MainActivity.mainActivity.containerTow = containerOne;
                    MainActivity.mainActivity.showCSJInfo(GameRecord.getInstance().getCSJMeMsg());
                    if (GameRecord.getInstance().getGameData() != null) {
                        try {
                            labMoney.setText(GameRecord.getInstance().getGameData().getString("money"));
                            nickname.setText(GameRecord.getInstance().getGameData().getString("nickname"));
                            // An empty invitation code or "0" shows the fixed referrer label. Any
                            // other value is shown after the same prefix, so "1234" appears as the
                            // prefix followed by 1234.
                            if (GameRecord.getInstance().getGameData().getString("invitationcode").equals("")||GameRecord.getInstance().getGameData().getString("invitationcode").equals("0")) {
                                inviName.setText("推荐人:官方");
                            } else {
                                inviName.setText("推荐人:" + GameRecord.getInstance().getGameData().getString("invitationcode"));
                            }
                            // This runs inside a runnable that is already on the UI thread, and
                            // Activity.runOnUiThread runs an action at once when called from the
                            // UI thread, so the avatar load happens inline after the labels are
                            // set.
                            MainActivity.mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // An empty "headimage" leaves the current image in place;
                                        // a missing key throws and is caught below.
                                        if (!GameRecord.getInstance().getGameData().getString("headimage").equals("")) {

                                            String head = GameRecord.getInstance().getGameData().getString("headimage");
                                            // Decoding twice turns a twice-encoded value back into
                                            // plain text: for example "%253A" becomes "%3A" and
                                            // then ":".
                                            String url = URLDecoder.decode(head);
                                            //decode两次
                                            url = URLDecoder.decode(url);
                                            Glide.with(MainActivity.mainActivity).load(url).into(ivOnePhoto);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // A call made while isStart is true only clears the flag and skips the ad rule; later
        // calls reach exeMainRule until the flag is set again.
        if (ShotApplication.isStart) {
            ShotApplication.isStart = false;
        } else {
            AdRule.getInstance().exeMainRule(new CallBackRule() {
                @Override
                public void accept(int type,final int value) {
                    try {
                        // The ad calls are posted to the UI thread, whichever thread AdRule calls
                        // accept on.
                        MainActivity.mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Random random=new Random();
                                    // For type 0, ran%2 goes to jumpUnifiedInterstitial;
                                    // nextInt(100) gives 0 to 99, so 0 and 1 each come up 50 times
                                    // in 100.
                                    if(type==0){
                                        int ran=random.nextInt(100);
                                        MainActivity.mainActivity.jumpUnifiedInterstitial(ran%2);
                                    }else {
                                        // Any other type sets isRule and splits on ran%3. Over 0
                                        // to 99 that gives 34 zeros and 33 each of 1 and 2.
                                        // Example: ran 34 gives 1, which calls loadAd with
                                        // getCSJVedio and the argument 1.
                                        MainActivity.mainActivity.isRule=true;
                                        int ran=random.nextInt(100);
                                        if(ran%3==0){
                                            // AutoSizeConfig is stopped for the activity on this
                                            // branch only, before addVideoAD.
                                            AutoSizeConfig.getInstance().stop(MainActivity.mainActivity);
                                            MainActivity.mainActivity.addVideoAD(GameRecord.getInstance().getGDTVedio());
                                        }else if(ran%3==1){
                                            MainActivity.mainActivity.loadAd(GameRecord.getInstance().getCSJVedio(),1);
                                        }else {
                                            MainActivity.mainActivity.requestRewardAd();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions are swallowed here and in the outer catch, and
                                    // each logs only an empty tag and message.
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
    }
}
