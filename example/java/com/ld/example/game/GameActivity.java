/*
 * Example game screen: uses LdSdkManger as a game does. It initialises the SDK when created (the
 * app secret comes from the launch extra "appSecret"), offers controls for login, pay, enter game,
 * user info, the real-name check, the float ball on and off, exit and release, and writes each
 * callback's values on a new line of its log.
 */
package com.ld.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.LdUserInfo;

/**
 * The controls are built in code, with no layout resource, so GameExample finds the buttons by
 * label through Screens.press.
 */
public class GameActivity extends Activity {

    /**
     * All controls call this one LdSdkManger singleton, so login state from one button is seen by
     * the next.
     */
    final LdSdkManger sdk = LdSdkManger.getInstance();
    /**
     * The fields are public so GameExample can fill them and read the log. uid starts as "" and is
     * replaced by each login callback.
     */
    public TextView log;
    public EditText role;
    public EditText order;
    public EditText amount;
    public String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        role = field(screen, "角色名");
        order = field(screen, "订单号");
        amount = field(screen, "金额（分）");
        // A null uid from a failed login is stored as "", so enterGame never sends null, but the
        // printed line still shows uid=null.
        button(screen, "登录", v -> sdk.showLoginView(this, (code, uid, timestamp, sign, desc) -> {
            this.uid = uid == null ? "" : uid;
            print("login " + code + " uid=" + uid + " timestamp=" + timestamp + " sign=" + sign + " " + desc);
        }));
        // The order and amount are read as text when the button is clicked and are passed on
        // unparsed; GameExample enters "cp-1" and "600".
        button(screen, "支付", v -> {
            LdPayInfo pay = new LdPayInfo();
            pay.orderId = order.getText().toString();
            pay.amount = amount.getText().toString();
            pay.productName = "月卡";
            pay.productDesc = "30 天";
            pay.roleName = role.getText().toString();
            sdk.showChargeView(this, pay, (code, uid, orderNo, timestamp, desc) -> print("pay " + code + " " + uid + " " + orderNo + " " + timestamp + " " + desc));
        });
        button(screen, "进入游戏", v -> {
            LdGameInfo info = new LdGameInfo();
            info.uid = uid;
            info.serverId = "1";
            info.serverName = "一区";
            // The role id is built from the role text, so entering 勇者 gives roleId "r-勇者". The
            // server id "1" and level "1" are fixed.
            info.roleId = "r-" + role.getText();
            info.roleName = role.getText().toString();
            info.level = "1";
            sdk.enterGame(this, info, (code, desc) -> print("enter " + code + " " + desc));
        });
        button(screen, "用户信息", v -> {
            LdUserInfo user = sdk.getUserInfo();
            print(user == null ? "user null" : "user " + user.username + " uid=" + user.uid + " birthday=" + user.birthday + " adult=" + user.isAdult);
        });
        button(screen, "实名认证", v -> sdk.verifyIdCard((ok, birthday, adult) -> print("verify " + ok + " " + birthday + " " + adult)));
        button(screen, "悬浮球开", v -> sdk.showFloatView(this));
        button(screen, "悬浮球关", v -> sdk.hideFlowView(this));
        button(screen, "退出", v -> sdk.showExitView(this, (code, desc) -> print("exit " + code + " " + desc)));
        button(screen, "释放", v -> sdk.DoRelease(this));
        // The log is added after the buttons, so it sits at the bottom. The ScrollView lets the
        // whole column scroll when it is taller than the screen.
        log = new TextView(this);
        screen.addView(log);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(screen);
        setContentView(scroll);

        // init is called last because its callback goes through print, which appends to log; log
        // must already exist. A launch without the "appSecret" extra passes null.
        LdInfo info = new LdInfo();
        info.appSecret = getIntent().getStringExtra("appSecret");
        sdk.init(this, info, (code, desc) -> print("init " + code + " " + desc));
    }

    private EditText field(LinearLayout screen, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        screen.addView(field);
        return field;
    }

    private void button(LinearLayout screen, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        screen.addView(button);
    }

    /**
     * Each line ends with a newline, so tests can find a callback by a prefix such as "init "
     * anywhere in the log text.
     */
    void print(String line) {
        System.out.println(line);
        log.append(line + "\n");
    }
}
