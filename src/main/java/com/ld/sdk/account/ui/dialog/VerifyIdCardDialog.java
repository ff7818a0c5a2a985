/*
 * Real-name form: the typed name and ID number go through AccountApiImpl.verifyIdCard. On success
 * the listener gets true, the birthday read from the ID and the adult flag, and the dialog closes;
 * a refusal (a malformed ID too) is toasted and the form stays. Closing it unverified gives false.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.VerifyIdCardListener;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.LinkUtil;
import com.ld.sdk.common.util.ResourceUtil;

public class VerifyIdCardDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final Activity activity;
    private final VerifyIdCardListener listener;
    private final EditText nameEt;
    private final EditText cardEt;
    private boolean verified;

    /**
     * dismiss: whether Back or a tap outside may close the form; its close button always can.
     */
    public VerifyIdCardDialog(Activity activity, VerifyIdCardListener listener, boolean dismiss) {
        super(activity, ResourceUtil.getResId(activity, "style", "KKKDialog"));
        this.activity = activity;
        this.listener = listener;
        setCancelable(dismiss);
        setOnDismissListener(this);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_dialog_verify_id_card"), null);
        nameEt = (EditText) ResourceUtil.findView(activity, "verify_name", view);
        cardEt = (EditText) ResourceUtil.findView(activity, "verify_id_card", view);
        ResourceUtil.findView(activity, "submit_verify_btn", view).setOnClickListener(this);
        ResourceUtil.findView(activity, "notice_close", view).setOnClickListener(this);
        setContentView(view);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != ResourceUtil.getResId(activity, "id", "submit_verify_btn")) {
            dismiss();
            return;
        }
        final AccountInfo info = new AccountInfo();
        info.realName = nameEt.getText().toString();
        info.card = cardEt.getText().toString();
        AccountApiImpl.getInstance().verifyIdCard(info, new RequestListener() {
            @Override
            public void callback(int code, String msg) {
                if (code == 1000) {
                    // On success msg is the adult flag as text, "1" for an adult.
                    verified = true;
                    dismiss();
                    listener.callback(true, LinkUtil.birthdayFromCardId(info.card), "1".equals(msg));
                } else {
                    LdToastUitl.ToastMessage(activity, "实名认证失败：" + msg);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!verified) {
            listener.callback(false, "", false);
        }
    }
}
