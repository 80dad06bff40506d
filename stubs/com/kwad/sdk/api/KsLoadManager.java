package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's KsLoadManager: a network that always fills. A reward video
 * load answers onRequestResult(1) and then the loaded ad on the main thread, or, while a test has
 * set fill to false, an error.
 */
public class KsLoadManager {

    public static boolean fill = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList);
    }

    /**
     * The scene is ignored; the Kuaishou SDK requests an ad for the scene's position over the
     * network.
     */
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    listener.onError(40003, "no ad");
                    return;
                }
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }
}
