/*
 * Keeps the account's VIP text for the panel's VIP tooltip.
 */
package com.ld.sdk;

import com.ld.sdk.account.listener.VipInfoListener;

class VipInfoCallback implements VipInfoListener {
    final UserCenterPopupWindow window;

    VipInfoCallback(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public void callback(String vipInfo) {
        window.mVipInfoText = vipInfo;
    }
}
