/*
 * Tracks the popup's slide: when a show starts, it makes the root layout visible; when any slide
 * ends, it marks the animation finished so dismiss accepts calls again, clears the kept end
 * transform, and then runs the optional callback.
 */
package com.ld.sdk;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class PopupAnimationListener implements AnimationListener {
   final UserCenterPopupWindow window;
   final boolean visibleOnStart;
   final DismissCallback callback;

   PopupAnimationListener(UserCenterPopupWindow window, boolean visibleOnStart, DismissCallback callback) {
      this.window = window;
      this.visibleOnStart = visibleOnStart;
      this.callback = callback;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.window.isAnimationEnd = true;
      // Clearing the animation drops the fill-after offset; after a hide, the callback dismisses
      // the window immediately afterwards.
      this.window.mUserCenterDialogLayout.clearAnimation();
      if(this.callback != null) {
         this.callback.onEnd();
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      if(this.visibleOnStart) {
         this.window.mUserCenterDialogLayout.setVisibility(View.VISIBLE);
      }

   }
}
