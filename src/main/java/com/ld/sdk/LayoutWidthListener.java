/*
 * Waits for the first layout of the user-center panel, takes its width as the slide distance,
 * dims behind the panel and starts the slide-in; it runs once and then removes itself.
 */
package com.ld.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserCenterPopupWindow window;
    final View content;
    final Activity activity;

    LayoutWidthListener(UserCenterPopupWindow window, View content, Activity activity) {
        this.window = window;
        this.content = content;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        window.mPopupWindowWidth = content.getWidth();
        // superDismiss clears this flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.startPopWindowAnimation(true, null);
    }
}
