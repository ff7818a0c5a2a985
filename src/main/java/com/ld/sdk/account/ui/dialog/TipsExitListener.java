/*
 * Handles the exit button: it cancels the tips dialog if it is showing, then calls its
 * ExitCallback if one was set.
 */
package com.ld.sdk.account.ui.dialog;

import android.view.View;

class TipsExitListener implements View.OnClickListener{
    final TipsDialog dialog;

    TipsExitListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog.exitListener != null) {
            dialog.exitListener.onExit();
        }
    }
}
