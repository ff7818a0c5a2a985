/*
 * Posted by LoginCompleteView.start with a two-second delay; when it runs it calls the view's
 * autoLogin, which does nothing once the view is finished.
 */
package com.ld.sdk.account.ui.stackview;

class AutoLoginRunnable implements Runnable {
    private final LoginCompleteView owner;

    AutoLoginRunnable(LoginCompleteView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.autoLogin();
    }
}
