/*
 * Base of the post-login notice dialogs: inflates the given layout, sets its title, and shows
 * itself; notice_close dismisses it, and the dismissal tells the AnnouncementCallback so the next
 * pending notice shows.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.common.util.ResourceUtil;

class NoticeDialog extends Dialog {
    final View view;

    NoticeDialog(Activity activity, String layout, String title, final AnnouncementCallback callback) {
        super(activity, ResourceUtil.getResId(activity, "style", "KKKDialog"));
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss(true);
            }
        });
        view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", layout), null);
        ((TextView) ResourceUtil.findView(activity, "notice_title", view)).setText(title);
        ResourceUtil.findView(activity, "notice_close", view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
