package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: always ready; showing it runs, on the main
 * thread, play start, reward verified, play end and page dismissed; while a test has set watched
 * to false, the user skips it: play start, skipped and page dismissed.
 */
public class KsRewardVideoAd {

    public static boolean watched = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No player is opened here and the activity and config are ignored; the Kuaishou SDK plays the
     * video full screen.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onVideoPlayStart();
                if (watched) {
                    l.onRewardVerify();
                    l.onVideoPlayEnd();
                } else {
                    l.onVideoSkipToEnd(1000);
                }
                l.onPageDismiss();
            }
        });
    }
}
