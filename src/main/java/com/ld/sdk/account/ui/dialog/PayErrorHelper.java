/*
 * Builds the dialog that tells the game's player why a payment cannot start; the caller shows it,
 * and the dismiss listener hears when it closes.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class PayErrorHelper {
    public static Dialog create(Activity activity, String message, DialogInterface.OnDismissListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("支付失败")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(listener);
        return dialog;
    }
}
