package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

/**
 * Stand-in for the GDT ad SDK's RewardVideoAD: a network that always fills. loadAD() answers
 * onADLoad and onVideoCached on the main thread; showAD() runs shown, exposed, reward, video
 * complete and closed there. A test may set fill to false (loads answer onError) or watched to
 * false (the user closes the video before its reward).
 */
public class RewardVideoAD {

    public static boolean fill = true;
    public static boolean watched = true;

    public static final int REWARD_TYPE_VIDEO = 0;
    public static final int REWARD_TYPE_PAGE = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    listener.onError(new AdError(5004, "no ad"));
                    return;
                }
                loaded = true;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                if (watched) {
                    listener.onReward(new HashMap<String, Object>());
                    listener.onVideoComplete();
                }
                listener.onADClose();
            }
        });
    }

    public int getRewardAdType() {
        return REWARD_TYPE_VIDEO;
    }

    public String getECPMLevel() {
        return "";
    }

    /** Length of the video in ms. */
    public int getVideoDuration() {
        return 15000;
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }
}
