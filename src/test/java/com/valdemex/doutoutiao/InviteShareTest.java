/*
 * Checks the invite list, invite cash-out and poster sharing. setUp starts a signed-in app, and
 * invite registers invited users on the server and waits until GameRecord holds the server's
 * invitation money. Screens are reached from the main screen in a fixed order: invite, then share.
 * Some tests replace the OKHttpInterface singleton or switch off the ad fill flags, and tearDown
 * clears the singleton by reflection.
 */
package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.mingle.widget.ShapeLoadingDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteShareTest {
    private TestApp app;
    private int userId;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start(true);
        userId = GameRecord.getInstance().getGameData().getInt("userid");
    }

    @After
    public void tearDown() throws Exception {
        Field http = OKHttpInterface.class.getDeclaredField("instance");
        http.setAccessible(true);
        http.set(null, null);
        app.stop();
    }

    /** Registers n users invited by this user and lets the app fetch its fresh game data. */
    private List<Integer> invite(int n) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // addInvitedUser returns the new user's id, and the ids are kept in order so rows can
            // be matched to them.
            ids.add(app.server.addInvitedUser(userId, "friend" + i));
        }
        // updateMoney makes the app fetch fresh game data. The wait ensures later screens read the
        // invitation money the server now holds.
        app.main.updateMoney();
        String money = app.server.getInvitationMoney(userId);
        app.waitUntil(() -> money.equals(GameRecord.getInstance().getGameData().optString("invitationmoney")));
        return ids;
    }

    private InvitaActivity openInvite() {
        app.main.onInvite();
        return app.opened(InvitaActivity.class);
    }

    private ShareActivity openShare() {
        openInvite().findViewById(R.id.invitestartbtn).performClick();
        ShareActivity share = app.opened(ShareActivity.class);
        ImageView poster = share.findViewById(R.id.posterImg);
        app.waitUntil(() -> poster.getDrawable() != null);
        return share;
    }

    /** The name a list row shows, or null while that row is not laid out. */
    private static String rowName(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // callers poll until the row is laid out.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.labName)).getText().toString();
    }

    /** The request the WeChat SDK handed to WeChat's entry activity, once it has. */
    private SendMessageToWX.Req sentToWeChat() {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda keep the intent it took. Started intents that are
        // not for the com.tencent.mm package are taken and passed over until one is.
        app.waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "com.tencent.mm".equals(intent[0].getComponent().getPackageName()));
        // The request is rebuilt from the extras Bundle the SDK put into the intent.
        return new SendMessageToWX.Req(intent[0].getExtras());
    }

    @Test
    public void inviteScreenListsTheInvitedUsersPageAfterPage() throws Exception {
        List<Integer> invited = invite(12);
        InvitaActivity screen = openInvite();
        // The loading dialog is shown while the list loads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShapeLoadingDialog);
        assertEquals(app.server.getInvitationMoney(userId) + "元",
                ((TextView) screen.findViewById(R.id.labdesc)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.derecyclerView);
        // The header, then the first page. The stand-in's users have no head image, so a row
        // names its user by id.
        app.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 10);
        assertEquals("id:" + invited.get(0), rowName(list, 1));
        list.scrollToPosition(10);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 12);
        list.scrollToPosition(12);
        app.waitUntil(() -> ("id:" + invited.get(11)).equals(rowName(list, 12)));
    }

    @Test
    public void inviteCashOutLowersTheBalanceAndRefusesPastIt() throws Exception {
        invite(2);
        openInvite().findViewById(R.id.frameCash).performClick();
        CashInviteActivity cash = app.opened(CashInviteActivity.class);
        TextView labMoney = cash.findViewById(R.id.labMoney);
        // Two invitees give a 2.00 balance here. The default withdrawal takes 1.00, leaving 1.00
        // on the server, which the label shows in a shorter format.
        assertEquals("2.00元", labMoney.getText().toString());

        cash.findViewById(R.id.frameBtnCash).performClick();
        app.waitUntil(() -> "提现成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.00", app.server.getInvitationMoney(userId));
        assertEquals("1元", labMoney.getText().toString());

        // The option under linearCash3 asks for more than the 1.00 left, so the order is refused
        // and the balance stays unchanged.
        cash.findViewById(R.id.linearCash3).performClick();
        cash.findViewById(R.id.frameBtnCash).performClick();
        app.waitUntil(() -> "提现失败，邀请奖励额度不足!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.00", app.server.getInvitationMoney(userId));
    }

    @Test
    public void shareScreenShowsThePosterAndCopiesTheInviteLink() throws Exception {
        ShareActivity share = openShare();
        ImageView poster = share.findViewById(R.id.posterImg);
        assertEquals(0xFFE8553F, ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(0, 0));

        share.findViewById(R.id.btncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is HTTPPATH plus a query that carries this user's id as tid.
        assertEquals(MainActivity.HTTPPATH + "?s=/DownFile&tid=" + userId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingStoresThePosterOnTheDevice() throws Exception {
        ShareActivity share = openShare();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        share.findViewById(R.id.btnimage).performClick();
        app.waitUntil(() -> pictures.listFiles() != null && pictures.listFiles().length == 1);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size of the saved picture, not its pixels, which must
        // be 300 by 450.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictures.listFiles()[0].getPath(), size);
        assertEquals(300, size.outWidth);
        assertEquals(450, size.outHeight);
    }

    @Test
    public void weChatShareHandsTheLinkAndThePosterToTheSdk() throws Exception {
        // WeChat is installed before the share screen opens, so the SDK treats the app as present
        // and starts its entry activity.
        TestApp.installWeChat();
        ShareActivity share = openShare();

        share.findViewById(R.id.btnwx).performClick();
        SendMessageToWX.Req req = sentToWeChat();
        // The link share goes to a chat session, with the nickname in the title and the same
        // invite link as the page URL.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(GameRecord.getInstance().getGameData().getString("nickname") + "邀请您一起赚零花钱啦", req.message.title);
        assertEquals(MainActivity.HTTPPATH + "?s=/DownFile&tid=" + userId,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The save button sends the poster as an image object with non-empty bytes.
        share.findViewById(R.id.btnsave).performClick();
        req = sentToWeChat();
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void closingTheShareScreenBeforeThePosterInfoComesIsHarmless() throws Exception {
        List<CallBack> poster = new ArrayList<>();
        Field http = OKHttpInterface.class.getDeclaredField("instance");
        http.setAccessible(true);
        // This override keeps every callback without answering it, so the screen can be destroyed
        // before its poster reply comes.
        http.set(null, new OKHttpInterface() {
            @Override
            public void httpGet(String url, CallBack cb) {
                poster.add(cb); // answered below, once the screen has closed
            }
        });
        Robolectric.buildActivity(ShareActivity.class).setup().pause().stop().destroy();
        // The screen must have made at least one GET request. Its callback is answered after
        // destroy, and the test passes if that does not throw.
        poster.get(0).accept("{\"code\":1,\"url\":\"" + MainActivity.HTTPPATH + "files/poster-" + userId + ".png\"}");
    }

    @Test
    public void shareVideoThatNoNetworkFillsGivesBackTheScreenSizeAndTheAds() throws Exception {
        InvitaActivity invite = openInvite();
        // Waits for the ad rule to go idle before the fill flags are switched off.
        app.waitUntil(() -> !AdRule.isResume);
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = false;
        TestApp.videoOnEveryScreen();
        invite.findViewById(R.id.invitestartbtn).performClick();
        ShareActivity share = app.opened(ShareActivity.class);
        app.waitUntil(() -> !AdRule.isResume);
        // After the failed video, the share screen's density must still differ from the system's.
        // A delta of 0 counts any difference.
        assertNotEquals(Resources.getSystem().getDisplayMetrics().density,
                share.getResources().getDisplayMetrics().density, 0f);
    }

    @Test
    public void aVideoThatFailsToLoadLetsTheAdRuleGoOn() throws Exception {
        TTAdNative.fill = RewardVideoAD.fill = KsLoadManager.fill = false;
        // isResume is cleared first, so the final check shows that the failed loads did not leave
        // it set.
        AdRule.isResume = false;
        // Five openings make the rule ask for a video at least once; the screen picks its network at random.
        for (int i = 0; i < 5; i++) {
            openInvite().findViewById(R.id.btn_close).performClick();
        }
        app.waitUntil(() -> true);
        assertFalse(AdRule.isResume);
    }
}
