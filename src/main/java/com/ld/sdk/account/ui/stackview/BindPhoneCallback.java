/*
 * Receives the result of BindPhoneView.bindPhone: it dismisses the progress dialog and shows the
 * message. On 1000 it clicks the view's back area, so the host goes on with whatever tag
 * updateState gave it (5, 40, 70 or 80).
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Dialog;

import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;

class BindPhoneCallback implements RequestListener {
    private final BindPhoneView owner;
    private final Dialog dialog;

    BindPhoneCallback(BindPhoneView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void callback(int code, String msg) {
        dialog.dismiss();
        LdToastUitl.ToastMessage(owner.activity, msg);
        if (code == 1000) {
            owner.rootView.findViewById(ResourceUtil.getResourceId(owner.activity, "id", "account_back")).performClick();
        }
    }
}
