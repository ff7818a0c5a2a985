/*
 * Post-login notice shown when the login reported a VIP notice (UserNoticeInfo.hasVipNotice): the
 * account's VIP level went up. Closing it tells the AnnouncementCallback, so the next notice shows.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.common.util.ResourceUtil;

public class VipNoticeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final AnnouncementCallback callback;

    public VipNoticeDialog(Activity activity, UserNoticeInfo info, AnnouncementCallback callback) {
        super(activity, ResourceUtil.getResId(activity, "style", "KKKDialog"));
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_dialog_notice"), null);
        ((TextView) ResourceUtil.findView(activity, "notice_title", view)).setText("VIP特权");
        ((TextView) ResourceUtil.findView(activity, "notice_msg", view)).setText("恭喜您的VIP等级提升，新的VIP特权已开启，可在用户中心的钱包里查看。");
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
