/*
 * Once the VIP tooltip is laid out, anchors its toast just below the VIP badge and hands it to the
 * panel, which re-shows it on later badge taps; it runs once and then removes itself.
 */
package com.ld.sdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

class VipToastLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserCenterPopupWindow window;
    final Toast toast;
    final View view;
    final int x;
    final int y;

    VipToastLayoutListener(UserCenterPopupWindow window, Toast toast, View view, int x, int y) {
        this.window = window;
        this.toast = toast;
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        toast.setGravity(Gravity.LEFT | Gravity.TOP, x, y + window.vipImageView.getHeight());
        window.mToast = toast;
    }
}
