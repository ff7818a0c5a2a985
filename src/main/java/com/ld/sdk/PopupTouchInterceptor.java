/*
 * Sees every touch of the user-center panel first: a touch outside it closes the whole panel with
 * the slide-out, other touches go on to the panel.
 */
package com.ld.sdk;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchInterceptor implements View.OnTouchListener {
    final UserCenterPopupWindow window;

    PopupTouchInterceptor(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            window.isUserClickClose = true;
            window.dismiss();
            return true;
        }
        return false;
    }
}
