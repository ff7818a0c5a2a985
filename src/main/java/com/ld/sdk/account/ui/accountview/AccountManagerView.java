/*
 * Account settings page of the user-center panel: bind or rebind the phone, change the password,
 * real-name verification, the full-screen bind-phone and change-password screens, and log out,
 * each control carrying its Integer tag for the panel's listener.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.UserCenterPopupWindow;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.common.util.ResourceUtil;

public class AccountManagerView extends BaseAccountView {
    private TextView phoneView;
    private TextView verifyView;

    public AccountManagerView(Activity context, OnClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_manager_layout"), this);
        String[] ids = {"manager_phone", "manager_modify_password", "manager_verify_id_card", "manager_bind_phone_full", "manager_update_password_full", "manager_logout"};
        int[] tags = {UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_CHANGE_PHONE, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_MODIFY_PASSWORD, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_VERIFY_ID_CARD, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_BIND_PHONE, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_UPDATE_PASSWORD, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_QUIT};
        for (int i = 0; i < ids.length; i++) {
            View control = ResourceUtil.findView(context, ids[i], view);
            control.setTag(tags[i]);
            control.setOnClickListener(clickListener);
        }
        phoneView = (TextView) ResourceUtil.findView(context, "manager_phone", view);
        verifyView = (TextView) ResourceUtil.findView(context, "manager_verify_id_card", view);
    }

    @Override
    public String getTitle() {
        return "账号设置";
    }

    /**
     * The phone and real-name labels follow the session, which the other pages change.
     */
    @Override
    public void resetView() {
        Session session = AccountManager.getInstance().getCurSession();
        phoneView.setText(session != null && session.mobile != null ? "换绑手机" : "绑定手机");
        verifyView.setText(session != null && session.realName != null && !session.realName.equals("") ? "实名认证（已认证）" : "实名认证");
    }
}
