/*
 * Forwards the announcement dialog's dismissal to an optional AnnouncementCallback, always passing
 * true.
 */
package com.ld.sdk.account.ui.dialog;

import android.content.DialogInterface;

class AnnouncementDismissListener implements DialogInterface.OnDismissListener {
    final AnnouncementDialog announcementDialog;
    final AnnouncementCallback callback;

    AnnouncementDismissListener(AnnouncementDialog announcementDialog, AnnouncementCallback callback) {
        this.announcementDialog = announcementDialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // With no callback set, dismissal does nothing beyond closing the dialog.
        if (callback != null) {
            callback.onDismiss(true);
        }
    }
}
