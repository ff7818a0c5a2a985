/*
 * Handles login results for LoginCompleteView. It closes the stats event, recording the message
 * unless the code is 1000 or 3002. It uses type 0 when there is no session or the session has a
 * phone, and 3 otherwise. It calls switchAccount when handleLoginResult returns false.
 */
package com.ld.sdk.account.ui.stackview;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.analytics.StatManager;

class LoginCompleteLoginListener implements LoginListener {
    private final LoginCompleteView owner;

    LoginCompleteLoginListener(LoginCompleteView owner) {
        this.owner = owner;
    }

    @Override
    public void callback(int code, String message, Session session) {

        StatManager.getInstance().endEvent(owner.hostActivity, owner.loginRequestId, code != 1000 && code != 3002 ? message : null);
        int type = 0;
        if (session != null) {
            type = session.hasPhone?0:3;
        }

        if (!this.owner.handleLoginResult(this.owner.hostActivity, type, code, message, session, this.owner.clickListener)) {
            this.owner.switchAccount();
        }

    }
}
