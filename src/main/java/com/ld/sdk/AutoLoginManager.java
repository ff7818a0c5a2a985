/*
 * Re-runs the QQ/WeChat login of the saved session (loginWay 3 or 4). The helper app that does it
 * answers only an activity started for a result, so this opens LoginActivity on its auto-login
 * page; that page sends tag 103, LoginActivity starts the helper app with loginType "auto_login"
 * and hands its reply to AccountManager.setLoginCallback, and the result reaches the login
 * listener already set on AccountManager.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.listener.LoginListener;

public class AutoLoginManager {
    private static AutoLoginManager instance;

    public static synchronized AutoLoginManager getInstance() {
        if (instance == null) {
            instance = new AutoLoginManager();
        }
        return instance;
    }

    /**
     * loginType is "auto_login" from every caller, the type LoginActivity's auto-login page uses;
     * a non-null listener replaces the login listener set on AccountManager.
     */
    public void autoLogin(Activity activity, String loginType, LoginListener listener) {
        if (listener != null) {
            AccountManager.getInstance().setLoginListener(listener);
        }
        LoginActivity.start(activity, 0);
    }
}
