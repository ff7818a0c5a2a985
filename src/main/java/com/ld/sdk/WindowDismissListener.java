/*
 * When the user-center panel is gone, cancels its VIP tooltip and shows the float ball again if
 * the panel was opened from it and the user did not log out.
 */
package com.ld.sdk;

import android.widget.PopupWindow;

import com.ld.sdk.account.ui.floatview.FlyingBall;

class WindowDismissListener implements PopupWindow.OnDismissListener {
    final UserCenterPopupWindow window;

    WindowDismissListener(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        window.closeToast();
        if (window.isShowFlyingBall) {
            FlyingBall.getInstance().displayFull(window.mActivity);
        }
    }
}
