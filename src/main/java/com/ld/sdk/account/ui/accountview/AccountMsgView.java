/*
 * Messages page of the user-center panel: lists the text of the account's messages from
 * AccountApiImpl.getMsgList, fetched again each time the page is shown.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

/**
 * The page keeps no message data of its own; its rows are rebuilt from a fresh getMsgList reply on
 * every show.
 */
public class AccountMsgView extends BaseAccountView {

    private final LinearLayout msgList;

    public AccountMsgView(Activity context, OnClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_msg_layout"), this);
        msgList = (LinearLayout) ResourceUtil.findView(context, "msg_list", view);
    }

    @Override
    public String getTitle() {
        return "消息";
    }

    @Override
    public void resetView() {
        // Each show sends a new request. Every callback clears the list before it adds rows, so
        // the rows on screen come from the last callback that ran.
        AccountApiImpl.getInstance().getMsgList(new MsgListener() {
            @Override
            public void callback(List<AccountMsgInfo> messages) {
                // The list is cleared before the null check, so a null reply (not logged in or
                // unreadable) leaves the page empty rather than showing the old rows.
                msgList.removeAllViews();
                if (messages == null) {
                    return;
                }
                for (AccountMsgInfo message : messages) {
                    // Each message gets one plain TextView with only its content, in list order;
                    // setPadding takes pixels, so the 16 is raw pixels top and bottom.
                    TextView row = new TextView(getContext());
                    row.setText(message.msg_content);
                    row.setPadding(0, 16, 0, 16);
                    msgList.addView(row);
                }
            }
        });
    }
}
