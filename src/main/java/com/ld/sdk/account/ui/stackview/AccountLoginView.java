/*
 * Account and password login page: empty fields are refused with a toast before any request, a
 * refused login shows the server's message and the page stays. Links lead to the registration,
 * code login and find-password pages (tags 110-113) and to WeChat/QQ login (100/102).
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.common.util.LdToastUitl;

public class AccountLoginView extends FormStackView {
    private final EditText userNameInput;
    private final EditText passwordInput;
    /**
     * Also the second login listener, so third-party results started from this page arrive here.
     */
    private final LoginListener loginListener = new PageLoginListener(this);

    public AccountLoginView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_account_login", listener);
        userNameInput = input("login_username");
        passwordInput = input("login_password");
        button("login_btn");
        link("login_register", 110);
        link("login_phone_register", 111);
        link("login_code_login", 112);
        link("login_find_password", 113);
        link("wx_login", 100);
        link("qq_login", 102);
        AccountManager.getInstance().setSecondLoginListener(loginListener);
    }

    @Override
    public void onClick(View v) {
        AccountInfo info = new AccountInfo();
        info.userName = text(userNameInput);
        info.password = text(passwordInput);
        if (info.userName.equals("") || info.password.equals("")) {
            LdToastUitl.ToastMessage(activity, "账号或密码不能为空");
        } else {
            login(info);
        }
    }

    /**
     * Also used by the host to log in again with the current session's account.
     */
    public void login(AccountInfo info) {
        AccountManager.getInstance().login(activity, info, loginListener);
    }
}
