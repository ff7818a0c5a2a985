/*
 * Account registration page: user name, password and confirmation go to AccountManager.register
 * with type 10, whose callback clicks tag 106 on success; a refusal shows the server's message.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;

public class AccountRegisterView extends FormStackView implements RequestListener {
    private final EditText userNameInput;
    private final EditText passwordInput;
    private final EditText confirmInput;

    /**
     * Its back link carries tag 11, so it goes straight to the host; only reg_btn has its clicks
     * routed to onClick.
     */
    public AccountRegisterView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_account_register", listener);
        userNameInput = input("reg_username");
        passwordInput = input("reg_password");
        confirmInput = input("reg_confirm_password");
        button("reg_btn");
        link("reg_back", 11);
    }

    /**
     * Only reg_btn reaches here, so v is not checked. The trimmed fields are sent as they are,
     * with no local check of emptiness or of the confirmation, and the host listener is passed on
     * to register.
     */
    @Override
    public void onClick(View v) {
        AccountInfo info = new AccountInfo();
        info.userName = text(userNameInput);
        info.password = text(passwordInput);
        info.confirmNewPwd = text(confirmInput);
        AccountManager.getInstance().register(activity, info, this, 10, clickListener);
    }

    @Override
    public void callback(int code, String message) {
        // Only a refusal is toasted; success is left to register and the host, with no message
        // from this page.
        if (code != 1000) {
            LdToastUitl.ToastMessage(activity, message);
        }
    }
}
