/*
 * Hears GiftVerifyDialog's gift claims. The claim sent with code "ldmnq" only asks the server to
 * send the SMS code, so its reply is just shown; a claim with the typed code closes the dialog with
 * the gift code once it succeeds and otherwise shows why it failed.
 */
package com.ld.sdk.account.ui.dialog;

import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.common.util.LdToastUitl;

public class GiftReceiveListener implements ReceiveGiftCallback {
    private final GiftVerifyDialog dialog;
    private final String code;

    public GiftReceiveListener(GiftVerifyDialog dialog, String code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void callback(int status, String msg, String data) {
        if (status == 1 && !code.equals("ldmnq")) {
            dialog.finishWithResult(true, status, msg, data);
        } else {
            LdToastUitl.ToastMessage(dialog.context, msg);
        }
    }
}
