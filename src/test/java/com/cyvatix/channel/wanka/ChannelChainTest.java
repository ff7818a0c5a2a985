/*
 * Drives the WanKa channel adapters WanKaUser and WanKaPay against the account server from
 * AccountServerTestBase. It checks which callbacks reach the merge host, whose events list records
 * each callback as a string. Before each test the setup resets the WanKaSDK static instance, the
 * event list and the channel info, then builds a fresh game activity. The tests cover permission
 * retries at init, the channel info answers, a full run from login through role reports and
 * payment to exit, and the two ways of logging out.
 */
package com.cyvatix.channel.wanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.cyvatix.mergeSdk.merge.absImpl;
import com.ld.example.Screens;
import com.ld.example.channel.ChannelExample;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.ld.sdk.LoginActivity;
import com.ld.sdk.account.AccountServerTestBase;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChannelChainTest extends AccountServerTestBase {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read once when the class loads, so the setup can put the host's channel info back after
     * tests that overwrite it.
     */
    private static final String CHANNEL_INFO = absImpl.getInstance().channelInfo;

    private final absImpl merge = absImpl.getInstance();
    private Activity game;
    private WanKaUser user;
    private WanKaPay pay;

    @Before
    public void startTheMergeHost() throws Exception {
        // Clearing the static instance field through reflection makes each test start WanKaSDK
        // without state left over from an earlier test.
        Field field = WanKaSDK.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        merge.events.clear();
        merge.channelInfo = CHANNEL_INFO;
        ChannelExample.configureUnion(server.appSecret());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        user = new WanKaUser(game);
        pay = new WanKaPay(game);
    }

    private void waitFor(String event) {
        // Matches against the whole list as text, so the wanted words may be part of a longer
        // entry, like the login entry that carries JSON.
        idleUntil(() -> merge.events.toString().contains(event));
    }

    private boolean ballShown() {
        View ball = Screens.view(game, "ld_flying_ball");
        return ball != null && ball.getVisibility() == View.VISIBLE;
    }

    /**
     * The permissions are granted first so that init does not stop at a permission request. The
     * account is registered and then logged out, so user.login goes through the login screen. That
     * screen is built from the intent the game started.
     */
    private void initAndLogIn() {
        shadowOf(game.getApplication()).grantPermissions(PERMISSIONS);
        user.init(game);
        pay.init(game);
        waitFor("onInit");
        assertEquals(1000, register("player01", "secret123").code);
        api.logoutPage(3);
        user.login();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.logIn(login, "player01", "secret123");
        waitFor("onLoginResult");
        Screens.closeDialogs();
    }

    @Test
    public void refusedPermissionsAreAskedAgainAndInitWaitsForThem() {
        user.init(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(game).getLastRequestedPermission().requestedPermissions.length);
        int code = shadowOf(game).getLastRequestedPermission().requestCode;
        // Answering with both permissions denied must not finish init and must not give up: a new
        // request goes out under the same code.
        user.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(merge.events.contains("onInit"));
        assertEquals(code, shadowOf(game).getLastRequestedPermission().requestCode);

        shadowOf(game.getApplication()).grantPermissions(PERMISSIONS);
        user.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor("onInit");
    }

    @Test
    public void channelInfoWithAnotherCodeFailsInit() {
        // A code of 0 instead of 1 makes init end with onResult -10.
        merge.channelInfo = "{\"code\":0,\"msg\":\"渠道未开通\"}";
        user.init(game);
        waitFor("onResult -10");
    }

    @Test
    public void channelInfoWithAnEmptyExtensionStillInits() {
        // Code 1 with data holding an extension lets init complete once the permissions are
        // granted.
        merge.channelInfo = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"extension\":\"e30=\"}}";
        shadowOf(game.getApplication()).grantPermissions(PERMISSIONS);
        user.init(game);
        waitFor("onInit");
    }

    @Test
    public void chainRunsFromLoginToExit() throws Exception {
        initAndLogIn();
        // The login entry is the last in the list. The JSON after its first brace carries the
        // session id as cp_mem_id and the session sign as cp_user_token.
        String login = merge.events.get(merge.events.size() - 1);
        JSONObject token = new JSONObject(login.substring(login.indexOf('{')));
        assertEquals(api.getCurSession().sessionId, token.getString("cp_mem_id"));
        assertEquals(api.getCurSession().sign, token.getString("cp_user_token"));
        idleUntil(this::ballShown);
        user.onPause(game);
        assertFalse(ballShown());
        user.onResume(game);
        assertTrue(ballShown());

        // Types 2, 3 and 4 each send one role report, so the server ends up holding three roles
        // for player01.
        for (String type : new String[]{"2", "3", "4"}) {
            user.submitExtraData(new UserExtraData(type, "1", "一区", "r-" + type, "勇者", "12", "1700000000"));
        }
        idleUntil(() -> server.roles("player01").size() == 3);

        // The payment asks for real-name verification first. Once the form is accepted, the pay
        // screen shows 1.1 as ¥1.10, and confirming ends with onResult -50.
        pay.pay(new PayParams("cp-1", 1.1, "p-1", "月卡", "30 天", ""));
        Dialog form = ShadowDialog.getLatestDialog();
        Screens.type(form, "verify_name", "张三");
        Screens.type(form, "verify_id_card", "11010519491231002X");
        Screens.tap(form, "submit_verify_btn");
        idleUntil(() -> ShadowDialog.getLatestDialog() != form);
        Dialog payScreen = ShadowDialog.getLatestDialog();
        assertEquals("¥1.10", ((TextView) Screens.view(payScreen, "ld_pay_amount")).getText().toString());
        Screens.tap(payScreen, "ld_pay_confirm");
        waitFor("onResult -50");

        // Closing the first exit dialog leaves the game running. Answering the second one with
        // exit finishes the activity and kills the process.
        user.exit();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(ShadowDialog.getLatestDialog(), "kkk_dialog_close");
        assertFalse(game.isFinishing());
        user.exit();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(ShadowDialog.getLatestDialog(), "exit");
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logoutAndSwitchLoginReachTheMergeHost() {
        initAndLogIn();
        // The events are cleared after this logout, so the second onLogout can only come from
        // switchLogin on the HuoUnionSDK user.
        user.logout();
        waitFor("onLogout");
        merge.events.clear();
        HuoUnionSDK.getInstance().getUser().switchLogin();
        waitFor("onLogout");
        assertNotEquals(-1, merge.events.indexOf("onLogout"));
    }
}
