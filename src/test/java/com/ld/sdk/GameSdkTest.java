/*
 * Runs the example GameActivity against the account server from AccountServerTestBase. It checks
 * the SDK through the lines the game writes to its log view, such as init 0 or pay 1. Buttons are
 * pressed by their Chinese labels. The login screen the game opens is built by hand from the
 * intent the game started. The tests cover init, login followed by notices, silent login, user
 * info and real-name verification, entering the game, payment, exit, and the floating ball.
 */
package com.ld.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.ld.example.Screens;
import com.ld.example.game.GameActivity;
import com.ld.sdk.account.AccountServerTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest extends AccountServerTestBase {

    private GameActivity game;

    /**
     * Each call replaces the game field, so later log reads follow the newest activity.
     */
    private GameActivity start(String appSecret) {
        game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("appSecret", appSecret)).setup().get();
        return game;
    }

    private String log() {
        return game.log.getText().toString();
    }

    private void waitForLog(String start) {
        // Matches only at the start of a line. In the log "init 0", then "login 0 uid=7" on the
        // next line, "login 0" is found through the newline, while text in the middle of a line is
        // not.
        idleUntil(() -> log().contains("\n" + start) || log().startsWith(start));
    }

    private void press(String label) {
        Screens.press(game, label);
    }

    /** Logs in through the login screen the game opens, typing the account. */
    private void typedLogin(String userName, String password) {
        // The game starts LoginActivity but Robolectric does not launch it, so the test builds
        // that activity from the game's next started intent.
        press("登录");
        Screens.logIn(Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get(), userName, password);
        waitForLog("login 0 uid=");
    }

    private void registered(String userName) {
        // The logout after registering makes the later login go through the login screen.
        assertEquals(1000, register(userName, "secret123").code);
        api.logoutPage(3);
    }

    @Test
    public void initNeedsTheAppSecret() {
        // Setting StatService.on to 0 first means the final check for 16 can only pass because of
        // this init. With no app secret, init answers 1, and the login screen then shows the
        // not-initialized toast and stays open.
        StatService.on = 0;
        start(null);
        waitForLog("init 1");
        LoginActivity.start(game, 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.logIn(login, "player01", "secret123");
        idleUntil(() -> "用户未初始化！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        start(server.appSecret());
        waitForLog("init 0");
        assertTrue(LdSdkManger.getInstance().isInit());
        assertFalse(LdSdkManger.getInstance().isLogin());
        assertEquals(16, StatService.on);
    }

    @Test
    public void loginShowsThePendingNoticesOneAfterAnotherThenTheBall() throws Exception {
        // The login answer carries a VIP notice and one coupon reminder. The loop waits for four
        // dialogs in turn and closes each one by its own close view before the ball appears.
        server.setLoginValue("authType", 2);
        server.setLoginValue("noticeId", new JSONObject().put("hasVipNotice", true).put("remindCouponsList",
                new JSONArray().put(new JSONObject().put("type", 4).put("name", "抵扣券").put("couponRight", "10").put("deadline", 1900000000))));
        start(server.appSecret());
        waitForLog("init 0");
        registered("player01");
        typedLogin("player01", "secret123");
        // The login line must carry a timestamp and a sign that is not null.
        assertTrue(log().contains("timestamp=") && !log().contains("sign=null"));
        for (String notice : new String[]{"notice_close", "notice_close", "close_dialog_img", "notice_close"}) {
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Screens.tap(ShadowDialog.getLatestDialog(), notice);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> Screens.view(game, "ld_flying_ball") != null);
        assertTrue(LdSdkManger.getInstance().isLogin());
    }

    @Test
    public void silentLoginUsesTheSavedSession() {
        start(server.appSecret());
        waitForLog("init 0");
        registered("player01");
        typedLogin("player01", "secret123");
        StringBuilder silent = new StringBuilder();
        // Uses the session saved by the typed login. The callback appends its code so the test can
        // wait for it and expect 1000.
        LdSdkManger.getInstance().loginSilence(game, (code, uid, timestamp, sign, desc) -> silent.append(code));
        idleUntil(() -> silent.length() > 0);
        assertEquals("1000", silent.toString());
    }

    @Test
    public void userInfoFollowsLoginAndRealNameVerification() {
        start(server.appSecret());
        waitForLog("init 0");
        press("用户信息");
        waitForLog("user null");
        registered("player01");
        typedLogin("player01", "secret123");
        press("用户信息");
        waitForLog("user player01 uid=");
        press("实名认证");
        Dialog form = ShadowDialog.getLatestDialog();
        Screens.type(form, "verify_name", "张三");
        Screens.type(form, "verify_id_card", "11010519491231002X");
        // Acceptance logs the birthday 1949-12-31, which is the digits 19491231 inside the id
        // number, and adult true. The next user info line shows both together with the session id.
        Screens.tap(form, "submit_verify_btn");
        waitForLog("verify true 1949-12-31 true");
        press("用户信息");
        waitForLog("user player01 uid=" + api.getCurSession().sessionId + " birthday=1949-12-31 adult=true");
    }

    @Test
    public void enterGameNeedsALoginAndAUid() {
        start(server.appSecret());
        waitForLog("init 0");
        // A uid set before login, an empty uid after login, and finally the session id: only the
        // last one answers enter 0.
        game.role.setText("勇者");
        game.uid = "someone";
        press("进入游戏");
        waitForLog("enter 1");
        registered("player01");
        typedLogin("player01", "secret123");
        game.uid = "";
        press("进入游戏");
        // The first and last index of "enter 1" differ only when there are two such lines, so this
        // shows the empty uid was refused too.
        idleUntil(() -> log().indexOf("enter 1") != log().lastIndexOf("enter 1"));
        game.uid = api.getCurSession().sessionId;
        press("进入游戏");
        waitForLog("enter 0");
    }

    @Test
    public void payGoesThroughRealNameThenReportsUnpaid() {
        start(server.appSecret());
        waitForLog("init 0");
        game.order.setText("cp-9");
        game.amount.setText("600");
        // Before login, the pay call opens an error dialog, and its positive button leads to pay
        // 1.
        press("支付");
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitForLog("pay 1");

        registered("player01");
        typedLogin("player01", "secret123");
        press("支付");
        Dialog form = ShadowDialog.getLatestDialog();
        Screens.type(form, "verify_name", "张三");
        Screens.type(form, "verify_id_card", "11010519491231002X");
        Screens.tap(form, "submit_verify_btn");
        idleUntil(() -> ShadowDialog.getLatestDialog() != form);
        // After the real-name form, the pay screen opens. Confirming without paying logs pay 1
        // with the session id, the order cp-9 and the unpaid message.
        Screens.tap(ShadowDialog.getLatestDialog(), "ld_pay_confirm");
        idleUntil(() -> log().contains("订单未支付"));
        assertTrue(log().contains("pay 1 " + api.getCurSession().sessionId + " cp-9  订单未支付"));
    }

    @Test
    public void exitDialogExitsOrContinues() {
        start(server.appSecret());
        waitForLog("init 0");
        // The exit view answers exit 0 and the close view answers exit 1.
        press("退出");
        Screens.tap(ShadowDialog.getLatestDialog(), "exit");
        waitForLog("exit 0");
        press("退出");
        Screens.tap(ShadowDialog.getLatestDialog(), "kkk_dialog_close");
        waitForLog("exit 1");
    }

    @Test
    public void ballRealNameFormsBindPhoneAndRelease() {
        start(server.appSecret());
        waitForLog("init 0");
        registered("player01");
        typedLogin("player01", "secret123");
        // The off label hides the ball or removes it, and the on label makes it visible again.
        press("悬浮球关");
        assertTrue(Screens.view(game, "ld_flying_ball") == null || Screens.view(game, "ld_flying_ball").getVisibility() != View.VISIBLE);
        press("悬浮球开");
        assertEquals(View.VISIBLE, Screens.view(game, "ld_flying_ball").getVisibility());

        StringBuilder answers = new StringBuilder();
        // Closing the verify dialog through notice_close answers its callback with false.
        LdSdkManger.getInstance().showVerifyDialog(game, true, (ok, birthday, adult) -> answers.append(ok));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        Screens.tap(form, "notice_close");
        assertEquals("false", answers.toString());

        LdSdkManger.getInstance().showBindPhone();
        // The bind phone screen is started from the application with pageId 42.
        assertEquals(42, shadowOf(game.getApplication()).getNextStartedActivity().getIntExtra("pageId", 0));

        // After release with debugging on, the ball must be gone or hidden.
        LdSdkManger.getInstance().setDebuggable(true);
        press("释放");
        assertNull(Screens.view(game, "ld_flying_ball") != null && Screens.view(game, "ld_flying_ball").getVisibility() == View.VISIBLE ? "ball" : null);
    }
}
