/*
 * Shown by BaseStackView when a login is answered 3003: it tells the user that the account needs
 * real-name verification and cannot log in yet. Its one button closes it and sends a click tagged
 * 11 to the host listener, which goes to manual login.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.ld.sdk.common.util.ResourceUtil;

public class AccountDialog extends Dialog implements View.OnClickListener {
    private final View.OnClickListener listener;

    public AccountDialog(Activity activity, int type, int mode, View.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        super(activity, ResourceUtil.getResId(activity, "style", "ld_stack_dialog"));
        this.listener = listener;
        setCancelable(false);
        setOnDismissListener(dismissListener);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_account_dialog_layout"), null);
        ResourceUtil.findView(activity, "account_dialog_confirm", view).setOnClickListener(this);
        setContentView(view);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        View view = new View(getContext());
        view.setTag(11);
        view.setOnClickListener(listener);
        view.performClick();
    }
}
