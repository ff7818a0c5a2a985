/*
 * Passes a login result from AccountApiImpl.login straight to the listener given to doLogin,
 * unchanged.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

class LoginCallbackForwarder implements LoginListener {
    @Override
    public void callback(int statusCode, String message, Session session) {
        listener.callback(statusCode, message, session);
    }

    final AccountManager manager;
    final LoginListener listener;

    LoginCallbackForwarder(AccountManager accountManager, LoginListener loginListener) {
        this.manager = accountManager;
        this.listener = loginListener;
    }
}
