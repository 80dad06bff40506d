/*
 * Shared fixture for the app tests. start launches a BackendServer on a free port and points
 * MainActivity.HTTPPATH and the HTTP proxy properties at it. It then clears static singletons and
 * ad flags an earlier test may have left, builds MainActivity and waits for the first question.
 * waitUntil advances the Robolectric main looper alongside real time so work from other threads
 * can land, and opened turns the next matching started intent into a running activity. stop must
 * follow each start to end the activity and the server.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AdRule;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Test helper: the backend stand-in on a free port, the app pointed at it, and MainActivity
 * started as the launcher starts it.
 */
public class TestApp {
    /**
     * Exposed so tests can query the backend's state, such as getMoney for a user id.
     */
    public final BackendServer server;
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    private TestApp(BackendServer server) {
        this.server = server;
    }

    /**
     * Starts the app on a fresh install; signedIn saves a WeChat openId first, so the sign-in
     * screen stays shut. Waits until the answer tab shows its first question.
     */
    public static TestApp start(boolean signedIn) throws Exception {
        TestApp app = new TestApp(BackendServer.start(0));
        MainActivity.HTTPPATH = "http://127.0.0.1:" + app.server.getPort() + "/";
        // These JVM properties route plain-HTTP connections that use the default proxy selector to
        // the same server, even ones aimed at other host names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(app.server.getPort()));
        // Static state lives on across tests in one JVM, so each start resets ManageActivity,
        // GameRecord, AdRule's private adRule and isResume.
        ManageActivity.manageActivity = null;
        GameRecord.instance = null;
        AdRule.isResume = false;
        Field rule = AdRule.class.getDeclaredField("adRule");
        rule.setAccessible(true);
        rule.set(null, null);
        // Defaults: all three SDKs fill and report the video as watched; a test may switch fill
        // off afterward, as the settings video test does.
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = true;
        TTRewardVideoAd.watched = RewardVideoAD.watched = KsRewardVideoAd.watched = true;
        // commit writes synchronously, so the openId is stored before MainActivity is built.
        if (signedIn) {
            RuntimeEnvironment.getApplication().getSharedPreferences("saveOpenId", Context.MODE_PRIVATE)
                    .edit().putString("openId", "test-open-id").commit();
        }
        app.controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.main = app.controller.get();
        // The null check keeps the condition from throwing while subject is not yet present; start
        // returns only once it holds text.
        app.waitUntil(() -> app.main.findViewById(R.id.subject) != null
                && ((android.widget.TextView) app.main.findViewById(R.id.subject)).length() > 0);
        return app;
    }

    /**
     * Runs the main looper, its clock in step with real time, until the condition holds
     * (at most 15 s).
     */
    public void waitUntil(BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time. Each round first advances the looper clock 20 ms
        // and runs what became due, then tests the condition, so even a condition already true
        // costs one idle round.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives other threads, such as the server's, real time to answer between
                // idle rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next screen the app started of that class, created and shown as Android would.
     */
    public <T extends Activity> T opened(Class<T> screen) {
        // Reads the started-intent queue in order and discards intents with no component or
        // another class, so those are lost to later calls; an empty queue fails the assertion with
        // the screen's name.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not started", intent);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        // setup runs create, start, postCreate, resume and visible on the new activity with the
        // intent that started it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Puts a phone's WeChat app in place: its package, signed with the key the SDK checks.
     */
    public static void installWeChat() throws Exception {
        // Reads the signature constant from the SDK class by reflection so the installed package
        // carries exactly the value it compares against.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The backend's rates: every screen that asks the main rule gets a reward video. */
    public static void videoOnEveryScreen() throws Exception {
        // Replaces the rate table on the GameRecord singleton, so it must run after start, which
        // clears that singleton.
        GameRecord.getInstance().setRateJson(new JSONArray("[{\"adtype\":0,\"ratearray\":\"0,100\"}]"));
    }

    /**
     * controller is set only by start, so this needs a start that succeeded; the activity is torn
     * down before the server stops.
     */
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }
}
