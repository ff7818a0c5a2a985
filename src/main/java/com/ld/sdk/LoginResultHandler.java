/*
 * Routes a result from setLoginCallback. Codes 2 and 3, while a primary listener is set, go to
 * AccountManager.loginListener as code 2 and end the handling. Any other result may first close
 * the statistics event opened for this login. It is then passed to secondLoginListener if one is
 * set.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.analytics.StatManager;

class LoginResultHandler implements LoginListener {
    @Override
    public void callback(int code, String msg, Session session) {
        // Codes 2 and 3 with no primary listener fall through to the statistics and secondary
        // listener steps below.
        if ((code == 2 || code == 3) && this.manager.loginListener != null) {
            this.manager.loginListener.callback(2, msg, session);
            return;
        }
        // Only non-automatic logins with loginWay 3 or 4 end the event; codes 1000 and 3002 pass a
        // null error and so count as success.
        if (!loginType.equals("auto_login") && (accountInfo.loginWay == 3 || accountInfo.loginWay == 4)) {
            StatManager.getInstance().endEvent(this.manager.activity, this.eventId, (code == 1000 || code == 3002) ? null : msg);
        }
        if (this.manager.secondLoginListener != null) {
            this.manager.secondLoginListener.callback(code, msg, session);
        }
    }

    final AccountManager manager;
    final String loginType;
    final AccountInfo accountInfo;
    final int eventId;

    LoginResultHandler(AccountManager accountManager, String loginType, AccountInfo accountInfo, int eventId) {
        this.manager = accountManager;
        this.loginType = loginType;
        this.accountInfo = accountInfo;
        this.eventId = eventId;
    }
}
