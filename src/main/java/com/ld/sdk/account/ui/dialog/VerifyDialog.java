/*
 * Shown after a login answered 3002: the account is logged in but has no real-name verification
 * yet, and the user is asked to complete it. Closing it tells the AnnouncementCallback, so the next
 * pending notice shows; type, mode and the click listener follow AccountDialog's form and are not read.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.common.util.ResourceUtil;

public class VerifyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final AnnouncementCallback callback;

    public VerifyDialog(Activity activity, int type, int mode, View.OnClickListener listener, AnnouncementCallback callback) {
        super(activity, ResourceUtil.getResId(activity, "style", "KKKDialog"));
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_dialog_notice"), null);
        ((TextView) ResourceUtil.findView(activity, "notice_title", view)).setText("实名认证");
        ((TextView) ResourceUtil.findView(activity, "notice_msg", view)).setText("您的账号尚未实名认证，根据国家相关规定，请尽快在用户中心完成实名认证。");
        ResourceUtil.findView(activity, "notice_close", view).setOnClickListener(this);
        setContentView(view);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismiss(true);
    }
}
