/*
 * The merge host's part of the channel chain, under Robolectric against the account server
 * stand-in: creates WanKaUser and WanKaPay as the merge SDK does and calls init, login (a player
 * registering on the screen the SDK opens), submitExtraData, pay, logout and exit, down to com.ld.sdk.
 * The merge host stand-in prints what it hears. Run with: mvn -q test -Dtest=ChannelExample
 */
package com.ld.example.channel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.cyvatix.channel.wanka.WanKaPay;
import com.cyvatix.channel.wanka.WanKaUser;
import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.IUser;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.ld.sdk.LoginActivity;
import com.ld.sdk.stub.AccountServer;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import static com.ld.example.Screens.tap;
import static com.ld.example.Screens.type;
import static com.ld.example.Screens.view;

import com.ld.example.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Properties;

/**
 * The test runner keeps the main looper paused, so each step that waits on the SDK goes through
 * Screens, which idles it; without that idling, posted callbacks and dialogs would never arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    private final absImpl merge = absImpl.getInstance();

    /**
     * Polls for up to ten seconds through Screens.waitUntil and drops its boolean result, so a
     * missing event does not fail the run; the next step just starts after the wait.
     */
    private void waitFor(String event) throws Exception {
        Screens.waitUntil(() -> merge.events.toString().contains(event));
    }

    /**
     * A missing ld_flying_ball view (null) is printed as hidden, the same as a present but
     * invisible one.
     */
    private static void ball(Activity game, String step) {
        View ball = view(game, "ld_flying_ball");
        System.out.println(step + ": float ball " + (ball != null && ball.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    /** Configures the union SDK as the packaged game would: the leidian plug-ins and the game's ids and secret. */
    public static void configureUnion(String appSecret) {
        // The ids match the meta-data that Screens.installGame puts in the manifest (1234, 5, 6),
        // given here as strings.
        Properties union = new Properties();
        union.setProperty("USER_CLASS", "com.zenrotor.huounion.leidian.UserImpl");
        union.setProperty("PAY_CLASS", "com.zenrotor.huounion.leidian.PayImpl");
        union.setProperty("GAME_ID", "1234");
        union.setProperty("CHANNEL_ID", "5");
        union.setProperty("SUN_CHANNEL_ID", "6");
        union.setProperty("appSecret", appSecret);
        HuoUnionSDK.setConfig(union);
    }

    @Test
    public void run() throws Exception {
        AccountServer server = new AccountServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest meta-data and the permission grants are set before any SDK object is
        // created, so the SDK finds them when it initialises.
        Screens.installGame(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        configureUnion(server.appSecret());

        // A bare Activity stands in for the game screen; WanKaUser, WanKaPay and the float-ball
        // lookups in ball all use this one instance.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        IUser user = new WanKaUser(game);
        IPay pay = new WanKaPay(game);
        System.out.println("-- init");
        user.init(game);
        pay.init(game);
        waitFor("onInit");

        System.out.println("-- login");
        user.login();
        // user.login only records an intent to start LoginActivity, so the test builds that
        // activity from the recorded intent to keep its extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.register(login, "player01", "secret123");
        waitFor("onLoginResult");
        // Dismisses the notices that stand open after the login result, so the later
        // getLatestDialog calls find the pay and exit dialogs.
        Screens.closeDialogs();
        ball(game, "logged in");
        user.onPause(game);
        ball(game, "onPause");
        user.onResume(game);
        ball(game, "onResume");

        // The wait below is already true after the first pass, because types 3 and 4 resend the
        // same "1" and "r-1" that the check looks for as "1/r-1", so it returns at once on those
        // passes.
        for (String type : new String[]{"2", "3", "4"}) {
            System.out.println("-- submitExtraData " + type);
            user.submitExtraData(new UserExtraData(type, "1", "一区", "r-1", "勇者", "12", "1700000000"));
            Screens.waitUntil(() -> server.roles("player01").contains("1/r-1"));
            HuoUnionUserInfo role = HuoUnionSDK.getInstance().getGameRole();
            System.out.println("union role " + role.getRoleName() + " level " + role.getRoleLevel() + " sent to enterGame; the merge host hears no result");
        }

        System.out.println("-- pay");
        // The first payment opens the real-name form. The test fills it in, then waits until the
        // latest dialog is a different object, the pay confirmation, before tapping
        // ld_pay_confirm.
        pay.pay(new PayParams("cp-1", 6.0, "p-1", "月卡", "30 天", ""));
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, "verify_name", "张三");
        type(form, "verify_id_card", "11010519491231002X");
        tap(form, "submit_verify_btn");
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != form);
        tap(ShadowDialog.getLatestDialog(), "ld_pay_confirm");
        waitFor("onResult -50");

        System.out.println("-- logout");
        user.logout();
        waitFor("onLogout");

        System.out.println("-- exit, then continue");
        user.exit();
        // The exit dialog is only shown once the looper runs. Tapping kkk_dialog_close should
        // leave the game running, and the printed isFinishing shows whether it did.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog(), "kkk_dialog_close");
        System.out.println("game finishing " + game.isFinishing());
        System.out.println("-- exit, then exit");
        user.exit();
        shadowOf(Looper.getMainLooper()).idle();
        // The second exit taps "exit" instead. The print then shows whether the game is finishing
        // and whether ShadowProcess recorded a kill of this process.
        tap(ShadowDialog.getLatestDialog(), "exit");
        System.out.println("game finishing " + game.isFinishing() + ", process killed " + ShadowProcess.wasKilled(Process.myPid()));
        server.stop();
    }
}
