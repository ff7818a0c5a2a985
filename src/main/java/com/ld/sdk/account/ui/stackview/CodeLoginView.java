/*
 * Login by SMS code: the code is asked for with waitCode, then phone and code go to
 * AccountManager.verifyLogin. Given the session of a login answered 3004, the page verifies that
 * account through its bound mobile instead.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;

public class CodeLoginView extends FormStackView {
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView getCodeView;
    /**
     * Null for a plain code login; when set, both the SMS code type and the user name sent at
     * login come from this session.
     */
    private final Session verifySession;

    public CodeLoginView(Activity activity, View.OnClickListener listener, Session verifySession) {
        super(activity, "ld_code_login", listener);
        this.verifySession = verifySession;
        phoneInput = input("code_login_phone");
        codeInput = input("code_login_code");
        getCodeView = (TextView) button("code_login_get_code");
        button("code_login_btn");
        link("code_login_back", 11);
        // The session's mobile is only prefilled; the number sent later is whatever trimmed text
        // the field then holds.
        if (verifySession != null) {
            phoneInput.setText(verifySession.mobile);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the get-code view and code_login_btn are routed to this method, so any other view
        // here is the login button.
        if (v == getCodeView) {
            VerifyCodeType type = verifySession != null ? VerifyCodeType.TYPE_USER_GET_VERIFY_SMS_PHONE : VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS;
            AccountManager.getInstance().waitCode(text(phoneInput), type, new SendCodeListener(activity, getCodeView));
        } else {
            AccountInfo info = new AccountInfo();
            info.phone = text(phoneInput);
            // With a session, the login names that session's account and sends the typed phone
            // beside it; without one, the phone number also serves as the user name.
            info.userName = verifySession != null ? verifySession.userName : info.phone;
            info.verifyCode = text(codeInput);
            // A fresh listener per submit; it passes type 3 to the shared result handling when the
            // returned session has no phone.
            AccountManager.getInstance().verifyLogin(info, new PageLoginListener(this));
        }
    }
}
