/*
 * When the account's messages arrive, lets the home page show or hide its new-message dot.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.listener.MsgListener;

import java.util.List;

class MsgListCallback implements MsgListener {
    final UserCenterPopupWindow window;

    MsgListCallback(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public void callback(List<AccountMsgInfo> messages) {
        if (window.accountPageView != null) {
            window.accountPageView.updateHotShow(window.mActivity);
        }
    }
}
