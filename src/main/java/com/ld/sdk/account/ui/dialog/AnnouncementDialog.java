/*
 * Shows the first account message as a popup with its text, an optional image that opens the
 * message link, and a close icon. The constructor does all the work, so creating an instance is
 * what displays the dialog. It inflates the layout, sizes the content to the screen, shows the
 * dialog and stores the message id in user preferences. However the dialog is dismissed, the
 * caller's callback is reached through AnnouncementDismissListener.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.common.tools.pref.UserPreference;
import com.ld.sdk.common.util.LinkUtil;
import com.ld.sdk.common.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AnnouncementDialog implements View.OnClickListener {
    /**
     * Stays null when the constructor returns early, which is why dismissDialog checks it before
     * dismissing.
     */
    private Dialog dialog;
    private Context context;
    private AccountMsgInfo msgInfo;

    public AnnouncementDialog(Activity mActivity, AnnouncementCallback callback) {
        context = mActivity;
        // Only the first entry of the account message list is shown. If the activity is null or
        // finishing, or that entry is null, nothing is built or shown.
        msgInfo = AccountManager.getInstance().getAccountMsgs().get(0);
        if (mActivity == null || mActivity.isFinishing() || msgInfo == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Layout, view ids and style are resolved by name at run time through ResourceUtil, so the
        // resources must keep these exact names.
        View view = inflater.inflate(ResourceUtil.getResId(context, "layout", "ld_dialog_sdk_announcement_layout"), null);
        View closeImg = ResourceUtil.findView(context, "close_dialog_img", view);
        closeImg.setOnClickListener(this);
        TextView titleTv = (TextView) ResourceUtil.findView(context, "announcement_title_tv", view);
        titleTv.setText("消息");

        TextView msgTv = (TextView) ResourceUtil.findView(context, "msg_tv", view);
        msgTv.setVisibility(View.VISIBLE);
        msgTv.setText(msgInfo.msg_content);
        // The image gets a click listener and a remote picture only when its URL is non-null and
        // non-empty; otherwise the view stays as the layout defines it.
        if (msgInfo.msg_img_url != null && !msgInfo.msg_img_url.equals("")) {
            ImageView adImg = (ImageView) ResourceUtil.findView(context, "announcement_ad_img", view);
            adImg.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(msgInfo.msg_img_url, adImg);
        }
        dialog = new Dialog(context, ResourceUtil.getResId(context, "style", "package_code_dialog_shadow"));
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(new AnnouncementDismissListener(this, callback));
        LinearLayout announcementView = (LinearLayout) ResourceUtil.findView(context, "announcement_layout", view);
        // The cast requires the announcement layout's parent in the inflated view to be a
        // FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) announcementView.getLayoutParams();
        Resources resources = context.getResources();
        Configuration cfg = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width is the screen width minus a ninth, using integer division: 1080 px gives 1080 -
        // 120 = 960. Landscape trims the height the same way, portrait keeps the layout height,
        // and any other orientation leaves both values unchanged.
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = dm.widthPixels - dm.widthPixels / 9;
            lp.height = dm.heightPixels - dm.heightPixels / 9;
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = dm.widthPixels - dm.widthPixels / 9;
        }
        announcementView.setLayoutParams(lp);
        dialog.show();
        // The message id is saved under "msgId" only after the dialog has been shown.
        UserPreference.getUserPreference().setPrefInt(context, "msgId", msgInfo.id);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on "announcement_http" or the image open the message link with its link type and
        // then dismiss; the close icon only dismisses.
        if (view.getId() == ResourceUtil.getResId(context, "id", "close_dialog_img")) {
            dismissDialog();
        } else if (view.getId() == ResourceUtil.getResId(context, "id", "announcement_http") ||
                view.getId() == ResourceUtil.getResId(context, "id", "announcement_ad_img")) {
            LinkUtil.openLink(context, msgInfo.link_type, msgInfo.msg_link);
            dismissDialog();
        }
    }
}
