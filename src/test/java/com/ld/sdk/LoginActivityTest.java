/*
 * Drives LoginActivity page by page against the account server from AccountServerTestBase. The
 * field game is the login listener and records the one answer a screen gives. The setup
 * initializes AccountManager with a plain activity and waits for init code 1000; each page is then
 * opened by its pageId extra. The tests cover account, phone and SMS code login, registration,
 * password recovery, and saved accounts. They also cover phone binding, password change, the phone
 * check after answer 3004, the image check, and the helper download for third-party login.
 */
package com.ld.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ld.example.Screens;
import com.ld.sdk.account.AccountServerTestBase;
import com.ld.sdk.account.entry.info.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountServerTestBase {

    /**
     * Holds the listener's answer. Tests reset answered to false before they expect a new answer,
     * and assert it stays false when a screen must not report.
     */
    private final Reply game = new Reply();

    @Before
    public void initTheFront() {
        // The plain activity stands in the game's place as host, and init must answer 1000 before
        // any test opens a screen.
        Activity gameActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().setActivity(gameActivity);
        AccountManager.getInstance().setLoginListener(game);
        Reply init = new Reply();
        AccountManager.getInstance().init(gameActivity, initInfo(server.appSecret()), init);
        assertEquals(1000, init.await().code);
    }

    /**
     * pageId picks the screen: 0 is the start page, 41 the password change, 42 phone binding and
     * 43 the phone check, as the tests below use them.
     */
    private static LoginActivity open(int pageId) {
        Intent intent = new Intent().putExtra("pageId", pageId);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Opens the login screen and goes on to the account and password page. */
    private static LoginActivity loginPage() {
        return Screens.toLoginPage(open(0));
    }

    static View view(Activity activity, String id) {
        View view = Screens.view(activity, id);
        // The id is used as the failure message, so a missing view is reported by its id name.
        assertNotNull(id, view);
        return view;
    }

    static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    static void click(Activity activity, String id) {
        view(activity, id).performClick();
    }

    /** Types the code the stand-in sent to the phone into the field. */
    private void typeCode(Activity activity, String id, String phone) {
        // Waits until the server holds a code for this phone, since the code exists only after the
        // get-code tap has been handled.
        idleUntil(() -> server.lastCode(phone) != null);
        type(activity, id, server.lastCode(phone));
    }

    private Session logInOnce(String userName, String password) {
        Session session = loggedIn(userName, password);
        // Setting game as the listener again after loggedIn makes the screens opened later report
        // to it.
        AccountManager.getInstance().setLoginListener(game);
        return session;
    }

    @Test
    public void accountLogin() {
        assertEquals(1000, register("player01", "secret123").code);
        api.logoutPage(3);
        LoginActivity activity = loginPage();
        // An empty form only toasts the message that the account or password can't be empty.
        click(activity, "login_btn");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, "login_username", "player01");
        type(activity, "login_password", "wrong123");
        click(activity, "login_btn");
        // A wrong password shows a toast, but it neither answers the listener nor closes the
        // screen.
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(game.answered);
        assertFalse(activity.isFinishing());

        type(activity, "login_password", "secret123");
        click(activity, "login_btn");
        // The right password answers 1000 with a session for player01 and finishes the screen.
        assertEquals(1000, game.await().code);
        assertEquals("player01", ((Session) game.value).userName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registersAnAccountAndAPhoneAccount() {
        LoginActivity activity = open(0);
        Screens.register(activity, "player02", "secret123");
        assertEquals(1000, game.await().code);
        assertTrue(api.isLogin());

        // answered is reset so that await waits for the phone registration's own answer.
        game.answered = false;
        LoginActivity phoneActivity = loginPage();
        click(phoneActivity, "login_phone_register");
        type(phoneActivity, "phone_reg_number", "13800138000");
        click(phoneActivity, "phone_reg_get_code");
        typeCode(phoneActivity, "phone_reg_code", "13800138000");
        type(phoneActivity, "phone_reg_password", "phone1234");
        // The phone number becomes the session's user name.
        click(phoneActivity, "phone_reg_btn");
        assertEquals(1000, game.await().code);
        assertEquals("13800138000", api.getCurSession().userName);
    }

    @Test
    public void logsInBySmsCodeAndFindsAPassword() {
        LoginActivity activity = loginPage();
        click(activity, "login_code_login");
        type(activity, "code_login_phone", "13900139000");
        click(activity, "code_login_get_code");
        typeCode(activity, "code_login_code", "13900139000");
        click(activity, "code_login_btn");
        assertEquals(1000, game.await().code);

        api.logoutPage(3);
        game.answered = false;
        LoginActivity find = loginPage();
        click(find, "login_find_password");
        type(find, "find_phone", "13900139000");
        click(find, "find_get_code");
        typeCode(find, "find_code", "13900139000");
        type(find, "find_password", "newpass123");
        click(find, "find_btn");
        idleUntil(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        // After the reset toast, the find-password page shows the login fields again, so the new
        // password is typed into the same activity.
        type(find, "login_username", "13900139000");
        type(find, "login_password", "newpass123");
        click(find, "login_btn");
        assertEquals(1000, game.await().code);
    }

    @Test
    public void savedAccountLogsInByItselfOrFromTheList() throws Exception {
        logInOnce("player01", "secret123");
        // Opening the start page after a login shows the saved account, and that account logs in
        // by itself within two seconds.
        LoginActivity activity = open(0);
        assertEquals("player01", ((TextView) view(activity, "login_account_username")).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1000, game.await().code);

        game.answered = false;
        LoginActivity switching = open(0);
        // Switching account lists the saved accounts, and picking the first one logs in at once.
        click(switching, "login_change_account");
        ListView list = (ListView) view(switching, "account_listview");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1000, game.await().code);

        // After a logout the saved account is picked from the list again, not logged in by itself.
        api.logoutPage(2);
        game.answered = false;
        LoginActivity afterLogout = open(0);
        view(afterLogout, "account_listview");
        // Three seconds without an answer show that no automatic login happened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(game.answered);
    }

    @Test
    public void bindsAPhoneAndUpdatesThePassword() {
        logInOnce("player01", "secret123");
        // The bind screen finishes once the session holds the new mobile number.
        LoginActivity bind = open(42);
        type(bind, "bind_phone_number", "13700137000");
        click(bind, "bind_phone_get_code");
        typeCode(bind, "bind_phone_code", "13700137000");
        click(bind, "account_bind_phone");
        idleUntil(bind::isFinishing);
        assertEquals("13700137000", api.getCurSession().mobile);

        // After the password change, a logout followed by a login with the new password must
        // answer 1000.
        LoginActivity update = open(41);
        type(update, "old_password", "secret123");
        type(update, "new_password", "changed123");
        type(update, "confirm_password", "changed123");
        click(update, "update_btn");
        idleUntil(update::isFinishing);
        api.logoutPage(3);
        assertEquals(1000, login(account("player01", "changed123")).code);
    }

    @Test
    public void loginAnswered3004ChecksThePhoneFirst() {
        assertEquals(1000, register("player03", "secret123").code);
        api.logoutPage(3);
        // The server asks for a phone check on player03's next login. The login screen then
        // finishes without answering and starts pageId 43, and binding a phone there gives the
        // answer.
        server.askPhoneCheck("player03");
        LoginActivity activity = loginPage();
        type(activity, "login_username", "player03");
        type(activity, "login_password", "secret123");
        click(activity, "login_btn");
        idleUntil(activity::isFinishing);
        assertFalse(game.answered);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(43, next.getIntExtra("pageId", 0));
        LoginActivity verify = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(verify, "bind_phone_number", "13600136000");
        click(verify, "bind_phone_get_code");
        typeCode(verify, "bind_phone_code", "13600136000");
        click(verify, "account_bind_phone");
        assertEquals(1000, game.await().code);
    }

    @Test
    public void imageCheckComesFirstWhenInitAsksForIt() throws Exception {
        server.setInitConfig("verifyimg", "1");
        // Clearing the static instance fields of both classes and running the setup again makes
        // the new init run with the changed config.
        for (Class<?> type : new Class<?>[]{com.ld.sdk.account.AccountApiImpl.class, com.ld.sdk.account.api.AccountManager.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        api = com.ld.sdk.account.AccountApiImpl.getInstance();
        initTheFront();
        assertEquals(1000, register("player04", "secret123").code);
        api.logoutPage(3);
        LoginActivity activity = loginPage();
        type(activity, "login_username", "player04");
        type(activity, "login_password", "secret123");
        click(activity, "login_btn");
        // With verifyimg set to 1, login first opens an image check. A wrong code toasts the
        // failure, and neither a login nor an answer follows.
        Dialog check = ShadowDialog.getLatestDialog();
        TextView input = (TextView) Screens.view(check, "ld_verify_input");
        input.setText("no-such-code");
        Screens.view(check, "ld_verify_confirm").performClick();
        idleUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(game.answered);
        assertFalse(api.isLogin());
    }

    @Test
    public void thirdPartyLoginOffersTheMissingHelperApp() {
        LoginActivity activity = loginPage();
        // The third-party login opens a dialog offering the helper app. Installing it enqueues one
        // download and registers one observer on the downloads URI, and the back icon removes that
        // observer.
        click(activity, "qq_login");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.view(dialog, "install_apk_btn").performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Uri progress = Uri.parse("content://downloads/my_downloads");
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(progress).size());
        Screens.tap(dialog, "ld_dialog_back_icon");
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(progress).isEmpty());
    }
}
