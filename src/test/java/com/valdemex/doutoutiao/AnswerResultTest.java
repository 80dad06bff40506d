/*
 * Drives the question screen through TestApp. Each test starts the app and waits for the countdown
 * clock to show its num_0 drawable. It then clicks the option that gives the wanted outcome and
 * checks the InsideWebViewActivity result screen that opens. After the video button is clicked, it
 * checks the server's balance and revive count. The app and userId fields are set by answer or
 * answerNow and read by the assertions and by tearDown. Some tests switch off static fill or
 * watched flags on the three ad classes, or swap the OKHttpInterface singleton for an override.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.mingle.widget.ShapeLoadingDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ShapeLoading;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerResultTest {
    private TestApp app;
    private int userId;

    /**
     * Clears the private static instance field of OKHttpInterface by reflection, so an override
     * installed by a test is not handed to the next test.
     */
    @After
    public void tearDown() throws Exception {
        Field http = OKHttpInterface.class.getDeclaredField("instance");
        http.setAccessible(true);
        http.set(null, null);
        app.stop();
    }

    /** Answers the current question rightly or wrongly and returns the result screen it opens. */
    private InsideWebViewActivity answer(boolean right) throws Exception {
        app = TestApp.start(true);
        return answerNow(right);
    }

    /**
     * Works on whatever app is already running, which lets a test recreate or adjust the main
     * screen between starting the app and answering.
     */
    private InsideWebViewActivity answerNow(boolean right) throws Exception {
        userId = GameRecord.getInstance().getGameData().getInt("userid");
        ImageView clock = app.main.findViewById(R.id.clockNum);
        // Clicks made before the clock reaches num_0 are refused with a toast (AppStartTest checks
        // this), so the answer waits for the countdown to end.
        app.waitUntil(() -> clock.getBackground() != null
                && shadowOf(clock.getBackground()).getCreatedFromResId() == R.drawable.num_0);
        int position = GameRecord.getInstance().getSubjectJson().getJSONObject("data").getInt("positionid");
        // getRightAnswer returning 0 means the first option is right. For example, right answer 0
        // with right=true gives true==true, so the first option is clicked. Right answer 1 with
        // right=false gives false==false, so the first option, which is the wrong one, is clicked.
        boolean first = (app.server.getRightAnswer(position) == 0) == right;
        app.main.findViewById(first ? R.id.frameanswer1 : R.id.frameanswer2).performClick();
        // isNext becomes true once the answer reply has been handled, and only by then has the
        // result screen been started for opened() to find.
        app.waitUntil(() -> app.main.isNext);
        return app.opened(InsideWebViewActivity.class);
    }

    private static String text(InsideWebViewActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerVideoCreditsTheMultipliedReward() throws Exception {
        InsideWebViewActivity screen = answer(true);
        // The str extra carries the server's JSON reply, and its money field is the base reward
        // that the label shows with a plus sign.
        JSONObject reply = new JSONObject(screen.getIntent().getStringExtra("str"));
        // This is read after the answer was handled, so it already includes any credit from the
        // answer. The video's credit is measured against it.
        String before = app.server.getMoney(userId);
        assertEquals("+" + reply.getString("money"), text(screen, R.id.labdesc));
        assertEquals(before, text(screen, R.id.labsmallmoney));
        assertEquals("看视频3~5倍奖励", text(screen, R.id.labBtn));

        screen.findViewById(R.id.linearPlay).performClick();
        TextView balance = app.main.findViewById(R.id.money);
        // Waits for three things: the result screen to close, the server balance to change, and
        // the main screen's money label to catch up with the server.
        app.waitUntil(() -> screen.isFinishing() && !app.server.getMoney(userId).equals(before)
                && balance.getText().toString().equals(app.server.getMoney(userId)));
        // times = (after − before) / reward. For example, before 1.00, after 2.20 and reward 0.30
        // give 1.20 / 0.30 = 4. divide with no MathContext throws if the quotient does not
        // terminate, and stripTrailingZeros turns a result like 4.00 into 4.
        BigDecimal times = new BigDecimal(app.server.getMoney(userId)).subtract(new BigDecimal(before))
                .divide(new BigDecimal(reply.getString("money")));
        assertTrue("credited " + times + " times the reward",
                Arrays.asList("1", "2", "3", "4").contains(times.stripTrailingZeros().toPlainString()));
    }

    @Test
    public void answeringWorksAfterTheScreenIsRecreated() throws Exception {
        app = TestApp.start(true);
        // recreate builds a new activity instance, so app.main must be pointed at it, because
        // answerNow reads every view through app.main.
        app.controller.recreate();
        app.main = app.controller.get();
        assertEquals("看视频复活", text(answerNow(false), R.id.labBtn));
    }

    @Test
    public void wrongAnswerVideoRevives() throws Exception {
        InsideWebViewActivity screen = answer(false);
        // A wrong answer hides the reward line and switches to the fail background. The video
        // button then records exactly one revive on the server.
        assertEquals(View.GONE, screen.findViewById(R.id.labdesc).getVisibility());
        assertEquals("看视频复活", text(screen, R.id.labBtn));
        assertEquals(R.drawable.game_bg_pass_fail,
                shadowOf(screen.findViewById(R.id.linearBg).getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.linearPlay).performClick();
        app.waitUntil(() -> screen.isFinishing() && app.server.getRevives(userId) == 1);
    }

    @Test
    public void answeringBeforeAnyQuestionCameIsRefused() throws Exception {
        app = TestApp.start(true);
        Field http = OKHttpInterface.class.getDeclaredField("instance");
        http.setAccessible(true);
        // Installed after start and followed by a recreate, so the new main screen's requests go
        // through this override. The gameSubject request is answered with an empty body, and every
        // other URL goes to the normal client.
        http.set(null, new OKHttpInterface() {
            @Override
            public void httpGet(String url, CallBack cb) {
                if (url.contains("gameSubject")) {
                    cb.accept(""); // the question does not come
                } else {
                    super.httpGet(url, cb);
                }
            }
        });
        app.controller.recreate();
        app.main = app.controller.get();
        ImageView clock = app.main.findViewById(R.id.clockNum);
        app.waitUntil(() -> clock.getBackground() != null
                && shadowOf(clock.getBackground()).getCreatedFromResId() == R.drawable.num_0);
        // The countdown has ended, so the click passes the timing check and is refused only
        // because no question data arrived.
        app.main.findViewById(R.id.frameanswer1).performClick();
        assertEquals("努力加载数据中....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippedVideoNeitherRevivesNorPays() throws Exception {
        InsideWebViewActivity screen = answer(false);
        // With the watched flags off on all three ad classes, the video closes without a reward.
        // The screen still finishes, but no revive is recorded.
        TTRewardVideoAd.watched = RewardVideoAD.watched = KsRewardVideoAd.watched = false;
        screen.findViewById(R.id.linearPlay).performClick();
        app.waitUntil(screen::isFinishing);
        assertEquals(0, app.server.getRevives(userId));
    }

    @Test
    public void videoThatNoNetworkFillsStopsLoading() throws Exception {
        InsideWebViewActivity screen = answer(true);
        // With no network filling, nothing finishes, so the test runs up to 200 main-looper tasks
        // and then requires the latest dialog (the loading dialog) to be dismissed.
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = false;
        screen.findViewById(R.id.linearPlay).performClick();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingTheScreenWhileTheVideoLoadsIsHarmless() throws Exception {
        Intent intent = answer(true).getIntent();
        // Each round builds a fresh result screen from the same intent, starts a video load and
        // destroys the screen at once. The looper is then idled so any load callback lands after
        // destroy, and the test passes if nothing throws.
        for (int i = 0; i < 6; i++) {
            ActivityController<InsideWebViewActivity> screen = Robolectric.buildActivity(InsideWebViewActivity.class, intent).setup();
            screen.get().findViewById(R.id.linearPlay).performClick();
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nextBringsTheFollowingQuestionBack() throws Exception {
        InsideWebViewActivity screen = answer(false);
        TextView topic = app.main.findViewById(R.id.topicNum);
        String asked = topic.getText().toString();
        TextView next = screen.findViewById(R.id.labNext);
        // The next button only becomes usable once its label changes to this text, so the click
        // waits for it.
        app.waitUntil(() -> next.getText().toString().equals("下一题，继续闯关"));
        next.performClick();
        app.waitUntil(screen::isFinishing);

        // Pausing and resuming the main screen is what makes it fetch the following question. The
        // topic label then changes and isNext drops back to false.
        app.controller.pause().resume();
        app.waitUntil(() -> !topic.getText().toString().equals(asked) && !app.main.isNext);
    }

    @Test
    public void loadingShownAndHiddenFromAnotherThreadGoesAway() throws Exception {
        InsideWebViewActivity screen = answer(true);
        // Shows and hides the loading dialog from a non-main thread. Idling the main looper
        // afterwards runs whatever those calls posted, and no ShapeLoadingDialog may remain
        // showing.
        Thread worker = new Thread(() -> {
            ShapeLoading.getInstance().showLoading(screen);
            ShapeLoading.getInstance().hitLoading();
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof ShapeLoadingDialog && dialog.isShowing()));
    }
}
