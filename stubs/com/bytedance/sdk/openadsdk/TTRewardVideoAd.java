package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's TTRewardVideoAd: showing it runs, on the main thread, shown,
 * reward verified, video complete and closed; while a test has set watched to false, the user
 * skips it: shown, skipped and closed. It offers no app download.
 */
public class TTRewardVideoAd {

    public static boolean watched = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * No player is opened here, and the activity and scenes are ignored; the Pangle SDK starts its
     * own full-screen video.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scene) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onAdShow();
                if (watched) {
                    l.onRewardVerify(true, 0, "", 0, "");
                    l.onVideoComplete();
                } else {
                    l.onSkippedVideo();
                }
                l.onAdClose();
            }
        });
    }
}
