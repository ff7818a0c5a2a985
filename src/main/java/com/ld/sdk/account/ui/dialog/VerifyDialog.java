/*
 * Shown after a login answered 3002: the account is logged in but has no real-name verification
 * yet, and the user is asked to complete it. Closing it tells the AnnouncementCallback, so the next
 * pending notice shows; type, mode and the click listener follow AccountDialog's form and are not read.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.common.util.ResourceUtil;

public class VerifyDialog extends NoticeDialog {

    public VerifyDialog(Activity activity, int type, int mode, View.OnClickListener listener, AnnouncementCallback callback) {
        super(activity, "ld_dialog_notice", "实名认证", callback);
        ((TextView) ResourceUtil.findView(activity, "notice_msg", view)).setText("您的账号尚未实名认证，根据国家相关规定，请尽快在用户中心完成实名认证。");
        show();
    }
}
