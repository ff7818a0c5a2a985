/*
 * Handles the tips dialog's close icon: it cancels the dialog if it is showing, then calls the
 * CloseCallback if one is set.
 */
package com.ld.sdk.account.ui.dialog;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsCloseListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog.closeListener != null) {
            dialog.closeListener.onClose();
        }
    }
}
