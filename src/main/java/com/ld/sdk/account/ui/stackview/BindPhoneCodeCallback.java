/*
 * Receives the result of BindPhoneView.sendVerifyCode: it dismisses the progress dialog, shows the
 * message and, on 1000, starts a 60-second countdown on the get-code button.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.app.Dialog;

import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdTimeCounter;
import com.ld.sdk.common.util.LdToastUitl;

class BindPhoneCodeCallback implements RequestListener {
    private final BindPhoneView owner;
    private final Dialog dialog;
    private final Activity activity;

    BindPhoneCodeCallback(BindPhoneView owner, Dialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        dialog.dismiss();
        LdToastUitl.ToastMessage(activity, msg);
        if (code == 1000) {
            new LdTimeCounter(60000, 1000, owner.getCodeButton).start();
        }
    }
}
