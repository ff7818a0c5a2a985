/*
 * Post-login notice shown when the login reported a VIP notice (UserNoticeInfo.hasVipNotice): the
 * account's VIP level went up. Closing it tells the AnnouncementCallback, so the next notice shows.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.common.util.ResourceUtil;

public class VipNoticeDialog extends NoticeDialog {

    public VipNoticeDialog(Activity activity, UserNoticeInfo info, AnnouncementCallback callback) {
        super(activity, "ld_dialog_notice", "VIP特权", callback);
        ((TextView) ResourceUtil.findView(activity, "notice_msg", view)).setText("恭喜您的VIP等级提升，新的VIP特权已开启，可在用户中心的钱包里查看。");
        show();
    }
}
