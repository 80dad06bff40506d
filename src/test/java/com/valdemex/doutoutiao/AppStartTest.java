/*
 * Checks the main screen after TestApp.start. start(true) gives a signed-in session that can
 * answer at once. start(false) also starts SignInActivity before the test touches the tabs. Values
 * on screen are compared with app.server and with the game data that GameRecord holds, so both
 * must agree after each step.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ManageActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private TestApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    private String text(int id) {
        return ((TextView) app.main.findViewById(id)).getText().toString();
    }

    @Test
    public void answerTabShowsTheQuestionAndSendsTheAnswerAfterTheCountdown() throws Exception {
        app = TestApp.start(true);
        int userId = GameRecord.getInstance().getGameData().getInt("userid");
        assertEquals(app.server.getMoney(userId), text(R.id.money));
        assertTrue(text(R.id.topicNum).startsWith("第"));

        // A click made while the countdown still runs is refused with a toast, and no answer is
        // sent.
        app.main.findViewById(R.id.frameanswer1).performClick();
        assertEquals("看清楚题目再答题！", ShadowToast.getTextOfLatestToast());

        ImageView clock = app.main.findViewById(R.id.clockNum);
        app.waitUntil(() -> clock.getBackground() != null
                && shadowOf(clock.getBackground()).getCreatedFromResId() == R.drawable.num_0);
        app.main.findViewById(R.id.frameanswer1).performClick();
        app.waitUntil(() -> app.main.isNext);

        // getNextStartedActivity returns the oldest started intent not yet taken, which here is
        // the result screen opened by the answer.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InsideWebViewActivity.class.getName(), result.getComponent().getClassName());
        JSONObject reply = new JSONObject(result.getStringExtra("str"));
        // The reply's allMoney already equals the server balance, so the answer's credit is
        // applied on the server before the result screen shows.
        assertEquals(reply.getString("allMoney"), app.server.getMoney(userId));
    }

    @Test
    public void meTabShowsTheUserAndSignInOpensWithoutOpenId() throws Exception {
        app = TestApp.start(false);
        // Without an open id, start(false) leaves the sign-in screen started on top. The test
        // still drives the main screen underneath it.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

        app.main.findViewById(R.id.tabMe).performClick();
        JSONObject user = GameRecord.getInstance().getGameData();
        // The me tab fills its labels from an asynchronous fetch, so the test waits until the
        // money label has text before comparing.
        app.waitUntil(() -> text(R.id.labMoney).length() > 0);
        assertEquals(app.server.getMoney(user.getInt("userid")), text(R.id.labMoney));
        assertEquals(user.getString("nickname"), text(R.id.nickname));
        assertEquals("推荐人:官方", text(R.id.inviName));
    }

    @Test
    public void meTabShowsTheUserAfterTheScreenIsRecreated() throws Exception {
        app = TestApp.start(true);
        // After recreate, app.main must point at the new instance, or the tab click would go to
        // the destroyed activity's views.
        app.controller.recreate();
        app.main = app.controller.get();
        app.main.findViewById(R.id.tabMe).performClick();
        JSONObject user = GameRecord.getInstance().getGameData();
        app.waitUntil(() -> text(R.id.labMoney).length() > 0);
        assertEquals(user.getString("nickname"), text(R.id.nickname));
    }

    @Test
    public void interstitialOpensWithItsSlotAndClosingFreesItsName() throws Exception {
        app = TestApp.start(true);
        // Slot 1 must open the interstitial screen with the getCSJChaPing slot id from GameRecord
        // as its postId extra.
        app.main.jumpUnifiedInterstitial(1);
        UnifiedInterstitialActivity ad = app.opened(UnifiedInterstitialActivity.class);
        assertEquals(GameRecord.getInstance().getCSJChaPing(), ad.getIntent().getStringExtra("postId"));
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        ArrayList<View> close = new ArrayList<>();
        // The ad is shown in a dialog, so its close control is found by its Close text inside the
        // dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        app.waitUntil(ad::isFinishing);
        // Robolectric does not run onDestroy for a finished activity by itself, so the test calls
        // it. ManageActivity must then no longer report the screen's name.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ad);
        assertFalse(ManageActivity.getInstance().isActivity("UnifiedInterstitialActivity"));
    }
}
