/*
 * Robolectric tests of the settings screen and the WeChat sign-in path. Most settings tests start
 * the app signed in and reach SetingActivity by clicking the me tab and then the nickname. Every
 * screen the app launches is picked up through TestApp.opened. setHttp swaps the static
 * OKHttpInterface instance by reflection so a test can capture outgoing URLs. tearDown always
 * writes null back there before stopping the app and its server, so a replaced instance does not
 * carry into the next test.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsSignInTest {
    /**
     * Every test assigns this through TestApp.start, and tearDown dereferences it, so a test that
     * never starts the app fails in tearDown.
     */
    private TestApp app;

    @After
    public void tearDown() throws Exception {
        // Clearing the HTTP instance first means it is reset even when stopping the activity or
        // server throws.
        setHttp(null);
        app.stop();
    }

    /**
     * Reads the current text of the view with that id; an id naming a view that is not a TextView
     * throws ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Starts signed in so the sign-in screen stays shut, then follows the UI path; opened fails
     * unless the nickname click started SetingActivity.
     */
    private SetingActivity openSettings() throws Exception {
        app = TestApp.start(true);
        app.main.findViewById(R.id.tabMe).performClick();
        app.main.findViewById(R.id.nickname).performClick();
        return app.opened(SetingActivity.class);
    }

    /**
     * Writes the static field named instance on OKHttpInterface, accessible or not; null clears
     * it, and a renamed field makes getDeclaredField throw NoSuchFieldException.
     */
    private static void setHttp(OKHttpInterface http) throws Exception {
        Field field = OKHttpInterface.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, http);
    }

    @Test
    public void settingsShowTheUser() throws Exception {
        SetingActivity set = openSettings();
        // The id shown must belong to a user the server knows, so getMoney must not be null; the
        // nickname is the fixed prefix followed by that same id, so id 7 gives the prefix then 7.
        String userId = text(set, R.id.labuserid);
        assertNotNull(app.server.getMoney(Integer.parseInt(userId)));
        assertEquals("用户" + userId, text(set, R.id.labNicName));
    }

    @Test
    public void eachLinkOpensItsAgreement() throws Exception {
        SetingActivity set = openSettings();
        // linear1 opens the user agreement; its body must match the string resource, and btn_close
        // must finish that activity.
        set.findViewById(R.id.linear1).performClick();
        AgreementActivity user = app.opened(AgreementActivity.class);
        assertEquals(set.getString(R.string.agreement_user_text), text(user, R.id.tvcontent));
        user.findViewById(R.id.btn_close).performClick();
        assertTrue(user.isFinishing());

        // opened keeps reading from the started-intent queue, so this finds the second
        // AgreementActivity after the first intent was already consumed.
        set.findViewById(R.id.linear2).performClick();
        AgreementActivity privacy = app.opened(AgreementActivity.class);
        assertEquals(set.getString(R.string.agreement_privacy_title), text(privacy, R.id.titleName));
        assertEquals(set.getString(R.string.agreement_privacy_text), text(privacy, R.id.tvcontent));
    }

    @Test
    public void logoutEmptiesTheSavedIdsAndOpensSignIn() throws Exception {
        SetingActivity set = openSettings();
        Context ctx = RuntimeEnvironment.getApplication();
        // Precondition: a fresh start has saved a non-empty imei, so the empty value after logout
        // shows that logout wrote it.
        assertFalse(ctx.getSharedPreferences("saveImei", 0).getString("imei", "").isEmpty());
        set.findViewById(R.id.frameLogin).performClick();
        // Using null as the default makes these checks pass only if logout stored empty strings; a
        // removed key would give null here.
        assertEquals("", ctx.getSharedPreferences("saveOpenId", 0).getString("openId", null));
        assertEquals("", ctx.getSharedPreferences("saveImei", 0).getString("imei", null));
        assertTrue(set.isFinishing());
        assertNotNull(app.opened(SignInActivity.class));
    }

    @Test
    public void settingsVideoThatNoNetworkFillsGivesBackTheScreenSizeAndTheAds() throws Exception {
        app = TestApp.start(true);
        app.main.findViewById(R.id.tabMe).performClick();
        // Lets the me tab's own ad handling reach isResume false before the fill flags change.
        app.waitUntil(() -> !AdRule.isResume);
        // Turned off only after the me tab settles, so the settings screen's video request,
        // enabled by the rate table set next, finds no fill from any of the three SDKs.
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = false;
        TestApp.videoOnEveryScreen();
        app.main.findViewById(R.id.nickname).performClick();
        SetingActivity set = app.opened(SetingActivity.class);
        app.waitUntil(() -> !AdRule.isResume);
        // A delta of 0f makes this fail only when the two densities are exactly equal.
        assertNotEquals(Resources.getSystem().getDisplayMetrics().density,
                set.getResources().getDisplayMetrics().density, 0f);
    }

    @Test
    public void closingSettingsWhileItsVideoLoadsIsHarmless() throws Exception {
        app = TestApp.start(true);
        TestApp.videoOnEveryScreen();
        // Six full create-to-destroy cycles, idling the main looper after each so callbacks posted
        // by the video load run once their activity is gone; the test passes as long as nothing
        // throws.
        for (int i = 0; i < 6; i++) {
            Robolectric.buildActivity(SetingActivity.class).create().start().resume().pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signInWithTheBoxUntickedShowsTheToast() throws Exception {
        // Signed out, so SignInActivity is among the screens MainActivity started.
        app = TestApp.start(false);
        SignInActivity signIn = app.opened(SignInActivity.class);
        // cbSing is left unticked, so the click must produce the toast checked below.
        signIn.findViewById(R.id.btnWX).performClick();
        assertEquals("您未勾选隐私政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithTheBoxTickedSendsTheAuthRequestToWeChat() throws Exception {
        // Installed before start, with the package name and signature the SDK check reads.
        TestApp.installWeChat();
        app = TestApp.start(false);
        SignInActivity signIn = app.opened(SignInActivity.class);
        ((CheckBox) signIn.findViewById(R.id.cbSing)).setChecked(true);
        signIn.findViewById(R.id.btnWX).performClick();

        // The auth request leaves as an activity start aimed at WeChat's entry class; its message
        // content must begin with the sendreq URL for the app id, and its extras must rebuild a
        // SendAuth.Req with scope snsapi_userinfo.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra("_mmessage_content").startsWith("weixin://sendreq?appid=wx_app_id_placeholder"));
        assertEquals("snsapi_userinfo", new SendAuth.Req(sent.getExtras()).scope);
    }

    @Test
    public void weChatsAnswerPassesTheCodeToSignIn() throws Exception {
        TestApp.installWeChat();
        app = TestApp.start(false);
        app.opened(SignInActivity.class);
        // A thread-safe list, because waitUntil reads it on the test thread while httpGet may be
        // called from another thread.
        List<String> asked = new CopyOnWriteArrayList<>();
        setHttp(new OKHttpInterface() {
            @Override
            public void httpGet(String url, CallBack cb) {
                asked.add(url); // WeChat's servers are out of reach here
            }
        });

        // Builds WeChat's reply by hand: the SendAuth.Resp fields go into a Bundle, and the
        // content, SDK version, sending package and checksum go into the extras the SDK reads from
        // an incoming intent.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-42";
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx_app_id_placeholder";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup runs the entry activity's lifecycle on this intent, and the activity must finish
        // itself after handling the reply.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        assertTrue(entry.isFinishing());
        // The reply must lead to a GET on the access_token endpoint whose query carries the code
        // exactly as sent, with parameters on both sides of it.
        app.waitUntil(() -> !asked.isEmpty());
        assertTrue(asked.get(0).startsWith("https://api.weixin.qq.com/sns/oauth2/access_token?"));
        assertTrue(asked.get(0).contains("&code=wx-code-42&"));
    }
}
