/*
 * Implements AdAdapter on top of KsAdSDK. Each load method parses the slot's ad unit id to a long,
 * builds a KsScene and hands the request to a per-type listener, which turns the SDK's results
 * into calls on the caller's callback. init must run before any load, because it starts the SDK
 * and creates the handler. Banner and express requests are not served and fail asynchronously
 * through that handler with -50001. Content pages are wired up here directly, with page and video
 * events mapped to ad types by toAdType.
 */
package ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import d2.config.model.AdSlot2;
import d2.config.model.AppConfig;
import d2.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class KuaishouAdapter implements AdAdapter {

    /**
     * Class name probed by isSdkAvailable to tell whether the SDK is on the classpath.
     */
    public static final String sdkClassName;

    /**
     * Created in init on the calling thread's Looper; loadBannerAd and loadExpressAd post their
     * errors through it.
     */
    public Handler handler;

    static {
        StringHelper.decode("");
        sdkClassName = StringHelper.decode("");
    }

    public KuaishouAdapter() {
    }

    // Maps the content page material type to the ad type reported to the callback
    public final int toAdType(int materialType) {
        // Material type 1 maps to 1, types 2 and 3 map to 2, and anything else maps to 0; e.g. an
        // item of type 5 is reported as type 0.
        if (materialType == 1) {
            return 1;
        } else if (materialType == 2 || materialType == 3) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isSdkAvailable() {
        boolean result;
        // Any Throwable, including ClassNotFoundException and linkage errors, counts as the SDK
        // being absent.
        try {
            Class<?> clazz = Class.forName(sdkClassName);
            result = clazz != null;
        } catch (Throwable t) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean init(Context context, AppConfig appConfig, boolean activateSMSVerification, boolean debug) {
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, so init belongs on a Looper thread such as the main thread.
        handler = new Handler();
        // Returns what KsAdSDK.init reports; the app id comes from the app config and the debug
        // flag is passed through.
        return KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appConfig.getAppId())
                .showNotification(true)
                .debug(debug)
                .build());
    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot2 adSlot,
            ViewGroup container, int timeout, SplashCallback callback) {
        // SplashLoadListener attaches the splash as a support fragment, so any other activity is
        // rejected with -50002 before a request is made.
        if (!(activity instanceof FragmentActivity)) {
            callback.onError(-50002, StringHelper.decode(""));
            return;
        }
        long adPositionId;
        try {
            // A unit id that is null or not a decimal long makes parseLong throw and is reported
            // as -50000; the other loaders repeat this check.
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            callback.onError(-50000, StringHelper.decode(""));
            return;
        }
        KsScene scene = new KsScene.Builder(adPositionId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, callback, container, activity));
    }

    @Override
    public void loadRewardAd(Activity activity, AdSlot2 adSlot, boolean video, boolean[] finished, RewardCallback callback) {
        long adPositionId;
        try {
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            callback.onError(-50000, StringHelper.decode(""));
            return;
        }
        KsScene scene = new KsScene.Builder(adPositionId).build();
        // finished is handed to RewardLoadListener, which checks it before using a loaded ad.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this, callback, finished, activity));
    }


    @Override
    public void loadBannerAd(Activity activity, AdSlot2 adSlot, ViewGroup container, float width, float height, BannerCallback callback) {
        // Posting the error keeps it asynchronous, so the callback runs after this call returns,
        // as it would for a real load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-50001, StringHelper.decode(""));
            }
        });
    }

    @Override
    public void loadFeedAd2(Activity activity, AdSlot2 adSlot, float width, int count, FeedCallback callback) {
        long adPositionId;
        try {
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            callback.onError(null, -50000, StringHelper.decode(""));
            return;
        }
        // count becomes the scene's adNum, the number of ads asked for in one batch; loadDrawAd2
        // does the same.
        KsScene scene = new KsScene.Builder(adPositionId).adNum(count).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene,  new FeedLoadListener(this, callback, activity));
    }

    @Override
    public void loadExpressAd(Activity activity, AdSlot2 adSlot, float width, ExpressErrorCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-50001, StringHelper.decode(""));
            }
        });
    }


    @Override
    public void loadDrawAd2(Activity activity, AdSlot2 adSlot, int count, DrawCallback callback) {
        long adPositionId;
        try {
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            callback.onError(null, -50000, StringHelper.decode(""));
            return;
        }
        KsScene scene = new KsScene.Builder(adPositionId).adNum(count).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene,  new DrawLoadListener(this, callback, activity));
    }

    @Override
    public void loadEntryAd(Activity activity, AdSlot2 adSlot, EntryCallback callback) {
        long adPositionId;
        try {
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            callback.onError(-50000, StringHelper.decode(""));
            return;
        }
        KsScene scene = new KsScene.Builder(adPositionId).build();
        KsAdSDK.getLoadManager().loadEntryElement(scene,  new EntryLoadListener(this, callback, activity));
    }

    @Override
    public Fragment loadContentPage2(Activity activity, AdSlot2 adSlot, ContentCallback callback) {
        long adPositionId;
        try {
            adPositionId = Long.parseLong(adSlot.getAdUnitId());
        } catch (Exception e) {
            // A bad unit id yields null and no callback is made, unlike the other loaders.
            return null;
        }
        KsScene scene = new KsScene.Builder(adPositionId).build();
        KsContentPage ksContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        // Sub items, the inserted draw ads, are enabled only when the slot has a non-empty sub ad
        // unit id.
        boolean addSubEnabled = !TextUtils.isEmpty(adSlot.getSubAdUnitId());
        ksContentPage.setAddSubEnable(addSubEnabled);
        // These lists last for the page's lifetime and are shared by ContentLoadListener, its sub
        // items and ContentDrawAdListener, which match placeholders and their ads by index.
        List subLayouts = new ArrayList();
        List drawAds = new ArrayList();
        ksContentPage.addPageLoadListener(new ContentLoadListener(this, addSubEnabled, ksContentPage, activity, subLayouts, drawAds, adSlot, callback));

        ksContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                int materialType = contentItem.materialType;
                // Material type 3 is reported with a null id and type 2. Other types keep their
                // content id and go through toAdType; e.g. type 1 gives (id, 1).
                if (3 == materialType) {
                    callback.onVideoShow(null, 2);
                } else {
                    callback.onVideoShow(contentItem.id, toAdType(materialType));
                }
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {

            }
        });

        // Every video event passes the item's id and its mapped type, including type 3 items,
        // whose page entry was reported with a null id.
        ksContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                callback.onVideoComplete(contentItem.id, toAdType(contentItem.materialType));
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                callback.onVideoError(contentItem.id, toAdType(contentItem.materialType), what);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                callback.onVideoPause(contentItem.id, toAdType(contentItem.materialType));
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                callback.onVideoResume(contentItem.id, toAdType(contentItem.materialType));
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                callback.onVideoStart(contentItem.id, toAdType(contentItem.materialType));
            }
        });

        // The caller receives the page as a support Fragment to attach itself.
        return ksContentPage.getFragment();
    }

}
