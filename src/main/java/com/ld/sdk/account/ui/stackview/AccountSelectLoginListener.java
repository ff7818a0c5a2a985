/*
 * Handles login results for AccountSelectView. It dismisses the progress dialog and closes the
 * stats event. It then maps the session to a result type and calls handleLoginResult, falling back
 * to switchLogin when that returns false.
 */
package com.ld.sdk.account.ui.stackview;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.analytics.StatManager;

class AccountSelectLoginListener implements LoginListener {
    private final AccountSelectView owner;

    AccountSelectLoginListener(AccountSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void callback(int code, String message, Session session) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        // The message is recorded as the reason only for codes other than 1000 and 3002; those two
        // end the event with null.
        StatManager.getInstance().endEvent(this.owner.activity, owner.loginRequestId, code != 1000 && code != 3002 ? message : null);
        int type = 0;
        if (session != null) {
            type = session.hasPhone?0:3;
        }

        if (!this.owner.handleLoginResult(this.owner.activity, type, code, message, session, owner.clickListener)) {
            this.owner.switchLogin();
        }

    }
}
