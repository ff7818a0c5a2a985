/*
 * Answer to an SMS code request of a form page: on 1000 the get-code view counts down 60 seconds,
 * otherwise the server's message is shown.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.widget.TextView;

import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdTimeCounter;
import com.ld.sdk.common.util.LdToastUitl;

class SendCodeListener implements RequestListener {
    private final Activity activity;
    private final TextView getCodeView;

    SendCodeListener(Activity activity, TextView getCodeView) {
        this.activity = activity;
        this.getCodeView = getCodeView;
    }

    @Override
    public void callback(int code, String message) {
        if (code == 1000) {
            new LdTimeCounter(60000, 1000, getCodeView).start();
        } else {
            LdToastUitl.ToastMessage(activity, message);
        }
    }
}
