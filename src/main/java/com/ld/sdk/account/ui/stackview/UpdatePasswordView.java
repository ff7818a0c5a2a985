/*
 * Update password page (LoginActivity pageId 41): old, new and confirmed password go to
 * AccountApiImpl.modifyPwdByOldPwd; success closes the host, a failure shows the server's message.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;

/**
 * Change-password form page: the constructor binds the three password fields and the update button
 * from the ld_update_password layout. A click sends the fields in one AccountInfo to
 * modifyPwdByOldPwd, and the request answers on callback of this same object.
 */
public class UpdatePasswordView extends FormStackView implements RequestListener {
    private final EditText oldInput;
    private final EditText newInput;
    private final EditText confirmInput;

    public UpdatePasswordView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_update_password", listener);
        oldInput = input("old_password");
        newInput = input("new_password");
        confirmInput = input("confirm_password");
        button("update_btn");
    }

    @Override
    public void onClick(View v) {
        AccountInfo info = new AccountInfo();
        info.oldPassword = text(oldInput);
        info.password = text(newInput);
        info.confirmNewPwd = text(confirmInput);
        // No local check of length or matching confirmation is made here; the three texts go to
        // the server as text() returns them, and its reply decides.
        AccountApiImpl.getInstance().modifyPwdByOldPwd(info, this);
    }

    @Override
    public void callback(int code, String message) {
        if (code == 1000) {
            LdToastUitl.ToastMessage(activity, "修改密码成功");
            // Code 1000 is the only success; finishing the host activity closes the page.
            activity.finish();
        } else {
            LdToastUitl.ToastMessage(activity, "修改密码失败:" + message);
        }
    }
}
