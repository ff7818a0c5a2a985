/*
 * Exercises the user center panel that the floating ball opens. Before each test player01 is
 * logged in and the ball is shown over a plain activity. Views inside the panel are found by id
 * name in its content view. After each tap, settle runs the main looper 500 ms ahead so that page
 * changes have taken place. The tests walk the home page, messages, coupons, tasks, wallet, VIP
 * page, gifts, account settings and logout, plus a payment screen.
 */
package com.ld.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.example.Screens;
import com.ld.sdk.account.AccountServerTestBase;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.ui.floatview.FlyingBall;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AccountServerTestBase {

    private Activity game;
    /**
     * Set by openPanel; find and every helper built on it read it.
     */
    private UserCenterPopupWindow panel;

    @Before
    public void showTheBall() {
        loggedIn("player01", "secret123");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().setActivity(game);
        FlyingBall.getInstance().init(game);
        FlyingBall.getInstance().displayFull(game);
    }

    private View ball() {
        return Screens.view(game, "ld_flying_ball");
    }

    private void settle() {
        // Advances the main looper clock by 500 ms, so tasks posted with delays up to that length
        // run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View find(String id) {
        // The id is resolved by name at run time. A missing view fails with its id name as the
        // message.
        View view = panel.getContentView().findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName()));
        assertNotNull(id, view);
        return view;
    }

    private String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void tap(String id) {
        find(id).performClick();
        settle();
    }

    private void openPanel() {
        ball().performClick();
        // The panel is a popup window, taken as the latest one the application showed. The method
        // then waits until the user name is filled in.
        panel = (UserCenterPopupWindow) shadowOf(game.getApplication()).getLatestPopupWindow();
        settle();
        idleUntil(() -> text("user_name").length() > 0);
    }

    private int rows(String id) {
        // Waits for at least one row before counting, since the lists fill only after their data
        // arrives.
        idleUntil(() -> ((ViewGroup) find(id)).getChildCount() > 0);
        return ((ViewGroup) find(id)).getChildCount();
    }

    @Test
    public void ballOpensThePanelOnTheHomePage() {
        assertEquals(View.VISIBLE, ball().getVisibility());
        openPanel();
        assertTrue(panel.isShowing());
        assertEquals("player01", text("user_name"));
        idleUntil(() -> ((android.widget.ImageView) find("vipImageView")).getDrawable() != null);
        // The home page lists two tasks and, once loaded, shows the unread-message dot.
        assertEquals(2, rows("account_task_list"));
        idleUntil(() -> find("account_msg_hot").getVisibility() == View.VISIBLE);

        // Settings shows the logout entry. Back returns to the home page with its close view, and
        // closing the panel leaves the ball visible.
        tap("account_setting");
        assertEquals(View.VISIBLE, find("manager_logout").getVisibility());
        tap("backView");
        assertEquals(View.VISIBLE, find("account_close").getVisibility());
        tap("account_close");
        assertFalse(panel.isShowing());
        assertEquals(View.VISIBLE, ball().getVisibility());
    }

    @Test
    public void pagesShowTheUsersData() {
        openPanel();
        idleUntil(() -> find("account_msg_hot").getVisibility() == View.VISIBLE);
        tap("account_msg");
        assertEquals(2, rows("msg_list"));
        tap("backView");
        // Opening the messages clears the unread dot.
        assertEquals(View.GONE, find("account_msg_hot").getVisibility());

        tap("account_coupons");
        assertEquals(2, rows("coupons_list"));
        assertNotEquals("有效期至：永久有效", text("deadlineView"));
        // The second coupon row is searched with the deadline view id taken from the first row,
        // and only that second row reads as permanently valid.
        View forever = ((ViewGroup) find("coupons_list")).getChildAt(1).findViewById(find("deadlineView").getId());
        assertEquals("有效期至：永久有效", ((TextView) forever).getText().toString());
        tap("backView");

        tap("account_task");
        ViewGroup tasks = (ViewGroup) find("task_list");
        View claim = tasks.getChildAt(0).findViewById(game.getResources().getIdentifier("task_claim", "id", game.getPackageName()));
        claim.performClick();
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        tap("backView");

        tap("account_wallet");
        // The wallet shows a balance of 120 and 2 coupons, and each record page lists two rows.
        idleUntil(() -> "120".equals(text("ldBit_number")));
        assertEquals("2 张", text("coupons_number_tv"));
        tap("charge_record_layout");
        assertEquals(2, rows("recyclerView"));
        tap("backView");
        tap("ldbit_details_layout");
        assertEquals(2, rows("recyclerView"));
        tap("backView");
        tap("vip_layout");
        android.webkit.WebView web = (android.webkit.WebView) find("vip_web");
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The VIP page loads HTML into its WebView, and that HTML mentions VIP1.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("VIP1"));
    }

    @Test
    public void giftsAreReceivedAndTheVerifiedOneNeedsAnSmsCode() {
        AccountInfo bind = new AccountInfo();
        bind.phone = "13700137000";
        // A phone is bound first through the api, because the second gift's check sends its SMS
        // code to that number.
        bind.verifyCode = smsCode(bind.phone, VerifyCodeType.TYPE_BANG_PHONE_CODE);
        Reply bound = new Reply();
        api.bindPhone(bind, bound);
        assertEquals(1000, bound.await().code);

        openPanel();
        tap("account_gift");
        ViewGroup gifts = (ViewGroup) find("gift_list");
        idleUntil(() -> gifts.getChildCount() == 2);
        int receive = game.getResources().getIdentifier("gift_receive", "id", game.getPackageName());
        int number = game.getResources().getIdentifier("gift_number", "id", game.getPackageName());
        // The first gift shows its gift code right after it is received.
        gifts.getChildAt(0).findViewById(receive).performClick();
        idleUntil(() -> ((TextView) gifts.getChildAt(0).findViewById(number)).getText().toString().startsWith("礼包码："));

        // The second gift opens a verify dialog. tips_desc requests the SMS code, and confirming
        // with that code shows the gift code and closes the dialog.
        gifts.getChildAt(1).findViewById(receive).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog verify = ShadowDialog.getLatestDialog();
        Screens.view(verify, "tips_desc").performClick();
        idleUntil(() -> server.lastCode(bind.phone) != null);
        ((TextView) Screens.view(verify, "phone_verify_code_et"))
                .setText(server.lastCode(bind.phone));
        Screens.view(verify, "tips_confirm_btn").performClick();
        idleUntil(() -> ((TextView) gifts.getChildAt(1).findViewById(number)).getText().toString().startsWith("礼包码："));
        assertFalse(verify.isShowing());
    }

    @Test
    public void accountSettingsChangeThePhonePasswordAndRealName() {
        openPanel();
        tap("account_setting");
        tap("manager_phone");
        ((TextView) find("bind_phone_number")).setText("13700137000");
        tap("bind_phone_get_code");
        idleUntil(() -> server.lastCode("13700137000") != null);
        ((TextView) find("bind_phone_code")).setText(server.lastCode("13700137000"));
        tap("account_bind_phone");
        idleUntil(() -> "13700137000".equals(api.getCurSession().mobile));

        // A wrong old password toasts the failure. The right old password returns to the account
        // settings title.
        tap("manager_modify_password");
        ((TextView) find("old_password_et")).setText("wrong123");
        ((TextView) find("new_password_et")).setText("changed123");
        ((TextView) find("confirm_new_password_et")).setText("changed123");
        tap("submit_verify_btn");
        idleUntil(() -> "修改密码失败:原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) find("old_password_et")).setText("secret123");
        tap("submit_verify_btn");
        idleUntil(() -> "账号设置".equals(text("titleView")));

        // The id ending in 1 is refused and the id ending in X is accepted, after which the
        // session counts as adult.
        tap("manager_verify_id_card");
        ((TextView) find("verify_name")).setText("张三");
        ((TextView) find("verify_id_card")).setText("110105194912310021");
        tap("submit_verify_btn");
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("实名认证失败"));
        ((TextView) find("verify_id_card")).setText("11010519491231002X");
        tap("submit_verify_btn");
        idleUntil(() -> api.getCurSession().isAdult);
        tap("backView");
        tap("backView");
        tap("account_close");
        // When the panel is reopened, the verification page masks the name as its first character
        // plus a star and hides the submit button.
        openPanel();
        tap("account_setting");
        tap("manager_verify_id_card");
        assertEquals("张*", text("verify_name"));
        assertEquals(View.GONE, find("submit_verify_btn").getVisibility());

        tap("backView");
        // Logout closes the panel and ends the session.
        tap("manager_logout");
        assertFalse(panel.isShowing());
        assertFalse(api.isLogin());
    }

    @Test
    public void payScreenReportsTheUnpaidAnswerWithTheOrderId() {
        ChargeInfo order = new ChargeInfo();
        order.orderId = "cp-1";
        // The amount is in hundredths, so 1990 shows as ¥19.90.
        order.amount = "1990";
        order.productName = "月卡";
        order.chargeList = Arrays.asList(3, 1, 5, 7);
        Reply paid = new Reply();
        final String[] orderId = new String[1];
        // The callback keeps the order id and passes state and message to the Reply. After
        // confirming, the test expects that Reply to hold code 1.
        new PayApiImpl().showPay(game, order, (state, desc, amount, id, msg) -> {
            orderId[0] = id;
            paid.callback(state, msg);
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥19.90", ((TextView) Screens.view(pay, "ld_pay_amount")).getText().toString());
        Screens.view(pay, "ld_pay_type5").performClick();
        Screens.view(pay, "ld_pay_confirm").performClick();
        assertEquals(1, paid.await().code);
        assertEquals("cp-1", orderId[0]);

        openPanel();
        tap("account_wallet");
        // A top-up from the wallet shows a result with an order number starting with ldbit.
        tap("ldbit_charge_layout");
        tap("ldbit_charge_btn");
        Dialog topUp = ShadowDialog.getLatestDialog();
        Screens.view(topUp, "ld_pay_confirm").performClick();
        idleUntil(() -> text("ldbit_charge_result").contains("订单号：ldbit"));
    }
}
