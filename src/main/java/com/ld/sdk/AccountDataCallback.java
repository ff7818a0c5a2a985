/*
 * Takes the user-center data for the panel: on success it fills the header (VIP badge, avatar)
 * and asks for the game tasks, the VIP text and the messages; on failure it shows the reload page.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.listener.AccountListener;

class AccountDataCallback implements AccountListener {
    final UserCenterPopupWindow window;

    AccountDataCallback(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public void callback(int code, String msg, AccountData data) {
        if (code == 1000) {
            window.mAccountData = data;
            window.setAccountAndVip();
            window.showUserAvatar();
            window.requestGameTaskInfo();
            window.getMsgAndVip();
        } else {
            window.pushView2Stack(window.getLoadingView());
        }
    }
}
