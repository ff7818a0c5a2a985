/*
 * Starts the example game under Robolectric against the account server stand-in and plays a
 * player's part on the screens the SDK opens: registers and logs in by typing, enters the game,
 * reads the user info, pays (after the real-name form the server asks for) and exits. The game's
 * log prints each callback. Run with: mvn -q test -Dtest=GameExample
 */
package com.ld.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ld.sdk.LoginActivity;
import com.ld.sdk.stub.AccountServer;

import static com.ld.example.Screens.tap;
import static com.ld.example.Screens.type;

import com.ld.example.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private GameActivity game;

    private void waitFor(String text) throws Exception {
        Screens.waitUntil(() -> game.log.getText().toString().contains(text));
    }

    private void press(String label) {
        Screens.press(game, label);
    }

    @Test
    public void run() throws Exception {
        AccountServer server = new AccountServer();
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        Screens.installGame(app);

        game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("appSecret", server.appSecret())).setup().get();
        waitFor("init ");
        press("用户信息");

        press("登录");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.register(login, "player01", "secret123");
        waitFor("login ");
        Screens.closeDialogs();

        game.role.setText("勇者");
        press("进入游戏");
        waitFor("enter ");
        press("用户信息");

        game.order.setText("cp-1");
        game.amount.setText("600");
        press("支付");
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, "verify_name", "张三");
        type(form, "verify_id_card", "11010519491231002X");
        tap(form, "submit_verify_btn");
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != form);
        tap(ShadowDialog.getLatestDialog(), "ld_pay_confirm");
        waitFor("pay ");
        press("用户信息");

        press("退出");
        tap(ShadowDialog.getLatestDialog(), "kkk_dialog_close");
        press("退出");
        tap(ShadowDialog.getLatestDialog(), "exit");
        waitFor("exit 0");
        server.stop();
    }
}
