/*
 * Closes a refused payment: when the pay error dialog is dismissed, the game's PayCallback gets
 * code 1 with the error text.
 */
package com.ld.sdk;

import android.content.DialogInterface;

import com.ld.sdk.account.api.PayCallback;

class PayErrorListener implements DialogInterface.OnDismissListener {
    final PayCallback payCallback;
    final String error;

    PayErrorListener(PayCallback payCallback, String error) {
        this.payCallback = payCallback;
        this.error = error;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        payCallback.callback(1, "", "", "", error);
    }
}
