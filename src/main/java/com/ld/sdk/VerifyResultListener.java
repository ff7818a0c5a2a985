/*
 * Receives the image verification result for a manual login: on success the stored account info
 * goes to AccountManager.doLogin with the original listener, on failure that listener gets code
 * 1001 with a failure message and a null session.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.ui.stackview.ImageVerifyListener;

class VerifyResultListener implements ImageVerifyListener {
    @Override
    public void onVerified(boolean result) {
        if (result) {
            manager.doLogin(info, listener);
        } else {
            listener.callback(1001, "验证失败", null);
        }
    }

    final AccountManager manager;
    final AccountInfo info;
    final LoginListener listener;

    VerifyResultListener(AccountManager accountManager, AccountInfo accountInfo, LoginListener loginListener) {
        this.manager = accountManager;
        this.info = accountInfo;
        this.listener = loginListener;
    }
}
