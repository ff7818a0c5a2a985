/*
 * Builds the small dialogs the account screens share: showProgress shows a spinner with a message
 * and returns the dialog so the caller can dismiss it when its request answers; showTipsOnlyNoClose
 * shows the exit dialog, which only its own buttons close.
 */
package com.ld.sdk.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ld.sdk.account.ui.dialog.TipsDialog;

public class LdDialogHelper {
    public static Dialog showProgress(Activity activity, String msg, boolean cancelable) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static TipsDialog showTipsOnlyNoClose(Activity activity) {
        TipsDialog dialog = new TipsDialog(activity);
        dialog.show();
        return dialog;
    }
}
