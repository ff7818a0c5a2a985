/*
 * Shows the load-failure layout with one reload button whose clicks go to the listener passed in
 * by the caller. The title is the current session's user name.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ld.sdk.AccountManager;
import com.ld.sdk.UserCenterPopupWindow;

public class LoadingView extends BaseAccountView {

    public LoadingView(Activity context, OnClickListener clickListener) {
        super(context);
        initView(context, clickListener);
    }

    @Override
    public String getTitle() {
        return AccountManager.getInstance().getCurSession().userName;
    }

    @Override
    public void resetView() {
    }

    public void initView(Activity context, OnClickListener clickListener) {
        // If the activity is already finishing, nothing is inflated and this view stays empty.
        if(context.isFinishing())
            return;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getResources().getIdentifier("ld_load_fail_layout", "layout", context.getPackageName()), this);
        LinearLayout reloadBtn = (LinearLayout) view.findViewById(getResources().getIdentifier("reload_btn",
                "id", context.getPackageName()));
        // The tag is the value the shared click listener receives to tell this button apart from
        // other views.
        reloadBtn.setTag(UserCenterPopupWindow.OPERATE_JUMP_RELOAD_DATA);
        reloadBtn.setOnClickListener(clickListener);
    }
}
