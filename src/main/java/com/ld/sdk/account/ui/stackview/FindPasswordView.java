/*
 * Find password by SMS code: the code for the bound phone is asked for with waitCode, then phone,
 * code and new password go to AccountApiImpl.findPassword; on success the account login page
 * (tag 11) follows.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;

public class FindPasswordView extends FormStackView implements RequestListener {
    private final EditText phoneInput;
    private final EditText codeInput;
    private final EditText passwordInput;
    /**
     * Kept so onClick can tell the get-code click from find_btn by identity; it is also handed to
     * SendCodeListener.
     */
    private final TextView getCodeView;

    public FindPasswordView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_find_password", listener);
        phoneInput = input("find_phone");
        codeInput = input("find_code");
        passwordInput = input("find_password");
        getCodeView = (TextView) button("find_get_code");
        button("find_btn");
        link("find_back", 11);
    }

    @Override
    public void onClick(View v) {
        // The code request uses the trimmed phone field; no format check happens before waitCode.
        if (v == getCodeView) {
            AccountManager.getInstance().waitCode(text(phoneInput), VerifyCodeType.TYPE_FIND_PASSWORD_CODE, new SendCodeListener(activity, getCodeView));
        } else {
            // Any other click here is find_btn; the new password is sent once, with no
            // confirmation field on this page.
            AccountInfo info = new AccountInfo();
            info.phone = text(phoneInput);
            info.verifyCode = text(codeInput);
            info.password = text(passwordInput);
            // The page itself is the listener, so the result comes back to callback below.
            AccountApiImpl.getInstance().findPassword(info, this);
        }
    }

    @Override
    public void callback(int code, String message) {
        // The server message is shown for both outcomes, success included.
        LdToastUitl.ToastMessage(activity, message);
        if (code == 1000) {
            // Tag 11 makes the host show the account login page, so the user can log in with the
            // new password.
            fire(11);
        }
    }
}
