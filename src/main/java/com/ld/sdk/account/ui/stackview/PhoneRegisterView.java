/*
 * Phone registration page: the SMS code is asked for with waitCode, then phone, code and password
 * go to AccountManager.register with type 14; on success the page clicks tag 106 so the host logs
 * the new account in.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;

public class PhoneRegisterView extends FormStackView implements RequestListener {
    private final EditText phoneInput;
    private final EditText codeInput;
    private final EditText passwordInput;
    /**
     * Compared by identity in onClick; the other routed button, phone_reg_btn, submits the form.
     */
    private final TextView getCodeView;

    public PhoneRegisterView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_phone_register", listener);
        phoneInput = input("phone_reg_number");
        codeInput = input("phone_reg_code");
        passwordInput = input("phone_reg_password");
        getCodeView = (TextView) button("phone_reg_get_code");
        button("phone_reg_btn");
        // Tag 11 goes straight to the host and back to the account login page, without reaching
        // onClick.
        link("phone_reg_back", 11);
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeView) {
            // Asks for the code with TYPE_REGISTER_CODE, a different type from the ones the
            // find-password and code-login pages use.
            AccountManager.getInstance().waitCode(text(phoneInput), VerifyCodeType.TYPE_REGISTER_CODE, new SendCodeListener(activity, getCodeView));
        } else {
            AccountInfo info = new AccountInfo();
            // The number serves as both user name and phone, so typing 13800000000 registers an
            // account named 13800000000.
            info.userName = text(phoneInput);
            info.phone = info.userName;
            info.verifyCode = text(codeInput);
            info.password = text(passwordInput);
            // This page passes type 14 where the account page passes 10, along with the host
            // listener; the result comes to callback below.
            AccountManager.getInstance().register(activity, info, this, 14, clickListener);
        }
    }

    @Override
    public void callback(int code, String message) {
        // Unlike the account page, success here fires 106 itself, so the host logs the new account
        // in; only a failure shows the server message.
        if (code == 1000) {
            fire(106);
        } else {
            LdToastUitl.ToastMessage(activity, message);
        }
    }
}
