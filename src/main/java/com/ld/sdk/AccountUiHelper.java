/*
 * Small UI steps the account screens share: toasting a login error, the step after a successful
 * login (toast the server's message and close the login screen), and the get-code countdown that
 * LdTimeCounter registers here so cancelCodeTimer can stop it.
 */
package com.ld.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.common.util.LdTimeCounter;
import com.ld.sdk.common.util.LdToastUitl;

public class AccountUiHelper {
    private static LdTimeCounter codeTimer;

    public static void setCodeTimer(LdTimeCounter timer) {
        codeTimer = timer;
    }

    /**
     * Stops the running countdown and gives its button back its "获取验证码" text and clicks.
     */
    public static void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
            codeTimer = null;
        }
    }

    /**
     * A get-code text that was just clicked counts down 60 seconds before it can be clicked again.
     */
    public static void applyClickStyle(TextView textView) {
        new LdTimeCounter(60000, 1000, textView).start();
    }

    /**
     * The login already reached the game through AccountManager.onLoginResult; this shows the
     * server's message and closes the login screen. type and listener are not needed for that.
     */
    public static void showAction(int type, Activity activity, String msg, View.OnClickListener listener) {
        if (msg != null && !msg.equals("")) {
            LdToastUitl.ToastMessage(activity, msg);
        }
        if (activity instanceof LoginActivity) {
            activity.finish();
        }
    }

    public static void showError(Activity activity, String msg) {
        LdToastUitl.ToastMessage(activity, msg);
    }
}
