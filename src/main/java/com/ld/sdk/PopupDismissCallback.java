/*
 * Runs when the slide-out animation ends and performs the real PopupWindow dismissal through
 * superDismiss.
 */
package com.ld.sdk;

class PopupDismissCallback implements DismissCallback {
   final UserCenterPopupWindow window;

   PopupDismissCallback(UserCenterPopupWindow window) {
      this.window = window;
   }

   @Override
   public void onEnd() {
      this.window.superDismiss();
   }
}
