/*
 * Walks the cash-out flow on the server that TestApp provides. openCashOut credits right answers
 * and opens CashOutWebViewActivity. bind fills in and saves the account. openWheel picks the 1.00
 * option and opens CashActivity. watchVideo completes the task-sheet video that unlocks spinning,
 * and spinAndOrder spins and confirms the order. The helpers share the app, userId and cashOut
 * fields and only work in that order, since each uses the screen the previous one opened. Failure
 * paths are reached by switching off the static fill flags on the three ad classes.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valdemex.doutoutiao.tools.CashOverDialog;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.tools.ShowMoneyDialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CashOutTest {
    /**
     * The amounts expected in labCash1 to labCash8, in order. Index 1 holds the 1.00 that
     * openWheel picks, which is why the spin test expects only cell 2 to be selected.
     */
    private static final String[] WHEEL = {"0.30", "1.00", "2.00", "5.00", "10.00", "20.00", "50.00", "100.00"};

    private TestApp app;
    private int userId;
    private CashOutWebViewActivity cashOut;

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the app, gives the user n right answers on the stand-in, opens the cash-out screen. */
    private void openCashOut(int rightAnswers) throws Exception {
        app = TestApp.start(true);
        userId = GameRecord.getInstance().getGameData().getInt("userid");
        // The answers are added before onCashOut, so the data the screen fetches on opening
        // already counts them.
        app.server.addRightAnswers(userId, rightAnswers);
        app.main.onCashOut();
        cashOut = app.opened(CashOutWebViewActivity.class);
    }

    /** Binds an account on the screen the bind link opens, then returns to the cash-out screen. */
    private void bind() {
        cashOut.findViewById(R.id.labbinding).performClick();
        BindAlipayActivity bind = app.opened(BindAlipayActivity.class);
        // Pausing the cash-out screen before saving and resuming it afterwards repeats what
        // happens when the bind screen is in front. The resume is where the screen picks up the
        // bound account.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cashOut);
        ((EditText) bind.findViewById(R.id.editAccount)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.editName)).setText("张三");
        bind.findViewById(R.id.mybind).performClick();
        app.waitUntil(bind::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cashOut);
    }

    /** Picks the 1.00 option and opens the wheel once its amounts have come. */
    private CashActivity openWheel() {
        cashOut.findViewById(R.id.linearCash2).performClick();
        cashOut.findViewById(R.id.frameCash).performClick();
        CashActivity wheel = app.opened(CashActivity.class);
        // The wheel's amounts arrive asynchronously, so the wheel is not returned until the last
        // cell has text.
        app.waitUntil(() -> text(wheel.getWindow().getDecorView(), R.id.labCash8).length() > 0);
        return wheel;
    }

    /** The first spin opens the task sheet; its video unlocks cash-out, then the sheet closes. */
    private void watchVideo(CashActivity wheel) {
        wheel.findViewById(R.id.linearStart).performClick();
        // While the video task is not done, a spin opens this BottomSheetDialog of tasks instead
        // of spinning.
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.frameClick).performClick();
        app.waitUntil(() -> "已完成".equals(text(sheet.getWindow().getDecorView(), R.id.labBtnClick)));
        sheet.findViewById(R.id.btnClose).performClick();
    }

    /** On a new wheel for the 1.00 option, spins until the win dialog shows and sends the order. */
    private CashActivity spinAndOrder() {
        CashActivity wheel = openWheel();
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShowMoneyDialog);
        // ShowMoneyDialog is the win dialog. Its imgBtnCash button sends the order, and a
        // CashOverDialog follows once the order is handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgBtnCash).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CashOverDialog);
        return wheel;
    }

    /** The records screen's loader thread while it runs, else null. */
    private static Thread recordsLoader() {
        // Scans the stacks of all live threads for a frame from a nested or anonymous class of
        // CashListActivity, whose names start with the class name plus $. It returns the first
        // such thread, or null if none is running at that moment.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(CashListActivity.class.getName() + "$")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    @Test
    public void bindingSwitchesTheCashOutScreenToTheBoundAccount() throws Exception {
        openCashOut(0);
        JSONObject question = GameRecord.getInstance().getSubjectJson();
        View screen = cashOut.getWindow().getDecorView();
        assertEquals(app.server.getMoney(userId), text(screen, R.id.labMoney));
        assertEquals(question.getString("tipsNum"), text(screen, R.id.labTips));
        // The progress is computed in integer arithmetic with the multiplication done first. For
        // example, 3 * 100 / 20 = 15, whereas dividing first would give 3 / 20 = 0.
        assertEquals(question.getInt("yesTimes") * 100 / question.getInt("cashTips"),
                ((ProgressBar) cashOut.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.linear1).getVisibility());
        assertEquals(View.GONE, cashOut.findViewById(R.id.linear2).getVisibility());

        // Binding switches the screen from the unbound block linear1 to the bound block linear2,
        // which shows the account holder's name.
        bind();
        assertEquals("pay@example.com", GameRecord.getInstance().getGameData().getString("alipayaccount"));
        assertEquals(View.GONE, cashOut.findViewById(R.id.linear1).getVisibility());
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.linear2).getVisibility());
        assertEquals("张三", text(screen, R.id.labNickName));
    }

    @Test
    public void aReturnSendsTheOptionItShowsSelected() throws Exception {
        openCashOut(0);
        cashOut.findViewById(R.id.linearCash2).performClick();
        // After a pause and resume the first option is selected again. The wheel intent must then
        // carry 1001 as its index, matching the option shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cashOut);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cashOut);
        assertTrue(cashOut.findViewById(R.id.linearCash1).isSelected());
        cashOut.findViewById(R.id.frameCash).performClick();
        Intent wheel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1001, wheel.getIntExtra("index", 0));
    }

    @Test
    public void spinLandsOnTheWinningCellAndTheOrderLowersTheBalance() throws Exception {
        // 20 right answers let the spin pass the answer-count check, so the first refusal comes
        // from the missing account.
        openCashOut(20);
        CashActivity wheel = openWheel();
        for (int i = 0; i < WHEEL.length; i++) {
            int id = wheel.getResources().getIdentifier("labCash" + (i + 1), "id", wheel.getPackageName());
            assertEquals(WHEEL[i], text(wheel.getWindow().getDecorView(), id));
        }
        watchVideo(wheel);
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> "未绑定提现支付宝".equals(ShadowToast.getTextOfLatestToast()));
        // A refused spin leaves the balance at 1.00.
        assertEquals("1.00", app.server.getMoney(userId));

        // The wheel is closed before binding, so that spinAndOrder opens a fresh one that reads
        // the bound account.
        wheel.findViewById(R.id.btn_close).performClick();
        bind();
        CashActivity spun = spinAndOrder();
        for (int i = 1; i <= WHEEL.length; i++) {
            int id = spun.getResources().getIdentifier("linearCash" + i, "id", spun.getPackageName());
            assertEquals("cell " + i, i == 2, spun.findViewById(id).isSelected());
        }
        assertEquals("1.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.labMoney));
        assertEquals("提现成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // The 1.00 order takes the balance from 1.00 to 0.00 and leaves exactly one order on the
        // server.
        assertEquals("0.00", app.server.getMoney(userId));
        assertEquals(1, app.server.getCashOrders().size());
    }

    @Test
    public void cashRecordsListTheOrder() throws Exception {
        openCashOut(20);
        CashActivity wheel = openWheel();
        watchVideo(wheel);
        wheel.findViewById(R.id.btn_close).performClick();
        bind();
        spinAndOrder().findViewById(R.id.btn_close).performClick();
        cashOut.findViewById(R.id.frameCashRecord).performClick();
        CashListActivity records = app.opened(CashListActivity.class);
        View list = records.findViewById(R.id.derecyclerView);
        // Rows are bound after an asynchronous load, so the test waits until the first row's price
        // view exists.
        app.waitUntil(() -> list.findViewById(R.id.lab_price) != null);
        // The server keeps each order as a JSON string, and the row must show its cashout amount
        // and belong to this user.
        JSONObject order = new JSONObject(app.server.getCashOrders().get(0));
        assertEquals(order.getString("cashout") + "元", text(list, R.id.lab_price));
        assertEquals("张三(支付宝)", text(list, R.id.lab_accout));
        assertEquals("提现成功", text(list, R.id.labState));
        assertEquals(userId, order.getInt("userid"));
    }

    @Test
    public void recordsArrivingAfterTheScreenClosedAreDropped() throws Exception {
        openCashOut(0);
        // Ads that fail to load leave nothing to answer after the screen is gone.
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = false;
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread loader;
        // The stand-in answers no request while the test holds it, so the list comes after the close.
        synchronized (app.server) {
            cashOut.findViewById(R.id.frameCashRecord).performClick();
            CashListActivity records = app.opened(CashListActivity.class);
            // While the test holds the server's monitor, the loader cannot get its reply, so it
            // can be found and given a handler for uncaught exceptions before the screen is
            // destroyed.
            app.waitUntil(() -> recordsLoader() != null);
            loader = recordsLoader();
            loader.setUncaughtExceptionHandler((thread, e) -> crash.set(e));
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(records);
        }
        // Leaving the synchronized block lets the reply through. The join waits up to 10 seconds,
        // and any exception the loader throws afterwards ends up in crash.
        loader.join(10000);
        app.waitUntil(() -> true);
        assertNull(crash.get());
    }

    @Test
    public void aVideoLoadedAfterTheCashOutScreenClosedDoesNotCrash() throws Exception {
        openCashOut(0);
        // Disabling KsLoadManager leaves only the two videos loaded directly here. Destroying the
        // screen while they load must not throw.
        KsLoadManager.fill = false;
        // The Pangle and GDT videos, two of the three the screen's ad rule picks from at random.
        cashOut.loadAd(GameRecord.getInstance().getCSJVedio(), 1);
        cashOut.addVideoAD(GameRecord.getInstance().getGDTVedio());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(cashOut);
        app.waitUntil(() -> true);
    }

    @Test
    public void startWorksAgainOnceTheMissingAnswersAreIn() throws Exception {
        openCashOut(0);
        // Binding first gets the spin past the account check to the answer-count check, which
        // fails with zero answers.
        bind();
        CashActivity wheel = openWheel();
        watchVideo(wheel);
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> "继续答对3道题，可提现".equals(ShadowToast.getTextOfLatestToast()));
        // The next spin succeeds once three more answers are on the server, so the count is
        // checked afresh on every spin rather than kept from the first refusal.
        app.server.addRightAnswers(userId, 3);
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShowMoneyDialog);
    }

    @Test
    public void theTaskSheetStillAnswersAfterADoneTaskIsTapped() throws Exception {
        openCashOut(0);
        CashActivity wheel = openWheel();
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.frameClick).performClick();
        app.waitUntil(() -> "已完成".equals(text(sheet, R.id.labBtnClick)));
        // Tapping a task that is already done must not stop the sheet from handling the answer
        // task that follows.
        sheet.findViewById(R.id.frameClick).performClick();
        sheet.findViewById(R.id.frameAnswer).performClick();
        app.waitUntil(() -> "已完成".equals(text(sheet, R.id.labBtnAnswer)));
    }

    @Test
    public void aVideoNetworkThatKeepsFailingIsGivenUp() throws Exception {
        openCashOut(0);
        CashActivity wheel = openWheel();
        wheel.findViewById(R.id.linearStart).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first tap takes the GDT video, which never loads; a later tap takes the next network.
        // A screen that keeps asking posts load after load, so the looper runs a few tasks a round.
        RewardVideoAD.fill = false;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            // Each round taps the video task, runs up to 50 main-looper tasks while any are
            // queued, then sleeps 20 ms. The deadline assert fails the test after 15 seconds.
            for (long end = System.currentTimeMillis() + 15000; !"已完成".equals(text(sheet, R.id.labBtnClick)); Thread.sleep(20)) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                sheet.findViewById(R.id.frameClick).performClick();
                for (int i = 0; i < 50 && !main.isIdle(); i++) {
                    main.runOneTask();
                }
            }
        } finally {
            // Restored in finally so the static flag does not stay off when the loop fails.
            RewardVideoAD.fill = true;
        }
    }
}
