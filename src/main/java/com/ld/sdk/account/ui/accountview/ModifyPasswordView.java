/*
 * Collects the old password, the new password and its confirmation, and submits them together
 * through AccountApiImpl.modifyPwdByOldPwd when the submit button is pressed. The constructor
 * inflates the layout at once, so the three EditText fields exist before resetView can clear them.
 * On success the caller's listener is invoked with a null view; on failure a toast shows the
 * returned description.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.ILoginCallback;
import com.ld.sdk.account.listener.SampleCallback;
import com.ld.sdk.common.util.LdToastUitl;

public class ModifyPasswordView extends BaseAccountView {

    private EditText old_password_et;
    private EditText new_password_et;
    private EditText confirm_new_password_et;

    /**
     * Listener supplied by the owner; it is invoked only after a successful change.
     */
    OnClickListener listener;

    public ModifyPasswordView(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    @Override
    public String getTitle() {
        return "修改密码";
    }

    public void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getResources().getIdentifier("ld_account_modify_password_layout", "layout", context.getPackageName()), this);
        old_password_et = view.findViewById(getResources().getIdentifier("old_password_et", "id", context.getPackageName()));
        new_password_et = view.findViewById(getResources().getIdentifier("new_password_et", "id", context.getPackageName()));
        confirm_new_password_et = view.findViewById(getResources().getIdentifier("confirm_new_password_et", "id", context.getPackageName()));
        Button submit_verify_btn = view.findViewById(getResources().getIdentifier("submit_verify_btn", "id", context.getPackageName()));
        submit_verify_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onModifyPassword(context);
            }
        });
    }

    /**
     * The fields are sent exactly as typed. Nothing here checks that they are non-empty or that
     * the new and confirm values match.
     */
    final void onModifyPassword(Context context){
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.oldPassword = old_password_et.getText().toString();
        accountInfo.password = new_password_et.getText().toString();
        accountInfo.confirmNewPwd = confirm_new_password_et.getText().toString();
        AccountApiImpl.getInstance().modifyPwdByOldPwd(accountInfo, new SampleCallback(){

            @Override
            public void onResult(int code, String desc) {
                // SampleCallback's own handling runs first, before the result is acted on here.
                super.onResult(code, desc);
                if(code == ILoginCallback.CODE_SUCCEED){
                    // The listener receives null instead of a source view, so it must not depend
                    // on one.
                    listener.onClick(null);
                } else{
                    LdToastUitl.ToastMessage(context, "修改密码失败:" + desc);
                }
            }
        });
    }

    @Override
    public void resetView() {
        // Clears all three fields so a reopened form starts empty; the layout itself is not
        // rebuilt.
        old_password_et.setText("");
        new_password_et.setText("");
        confirm_new_password_et.setText("");
    }
}
