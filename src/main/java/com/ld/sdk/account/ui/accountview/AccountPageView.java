/*
 * Home page of the user-center panel: controls that open gifts, coupons, messages, wallet, tasks,
 * VIP and settings or close the panel, each carrying its Integer tag for the panel's listener; a
 * dot on the messages control while a message is newer than the last one read; the game's tasks.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.UserCenterPopupWindow;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.GameTaskInfo;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.common.tools.pref.UserPreference;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class AccountPageView extends BaseAccountView {
    private static final String[] TASK_STATUS = {"未完成", "可领取", "已领取"};

    private View msgHot;
    private LinearLayout taskList;
    /**
     * Id of the newest message seen by updateHotShow; opening the messages while the dot shows
     * stores it as the last one read.
     */
    private int newestMsgId;

    public AccountPageView(final Activity context, final OnClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_page_layout"), this);
        String[] ids = {"account_gift", "account_coupons", "account_wallet", "account_task", "account_vip", "account_setting", "account_close"};
        int[] tags = {UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_GIFT_BAG, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_COUPONS, UserCenterPopupWindow.OPERATE_JUMP_MONEY_BAG, UserCenterPopupWindow.OPERATE_JUMP_GAME_TASK, UserCenterPopupWindow.OPERATE_JUMP_VIP_PAGE, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_ACCOUNT_MANAGER, UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_CLOSE};
        for (int i = 0; i < ids.length; i++) {
            View control = ResourceUtil.findView(context, ids[i], view);
            control.setTag(tags[i]);
            control.setOnClickListener(clickListener);
        }
        msgHot = ResourceUtil.findView(context, "account_msg_hot", view);
        taskList = (LinearLayout) ResourceUtil.findView(context, "account_task_list", view);
        View msg = ResourceUtil.findView(context, "account_msg", view);
        msg.setTag(UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_MSG);
        msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgHot.getVisibility() == VISIBLE) {
                    UserPreference.getUserPreference().setPrefInt(context, "readMsgId", newestMsgId);
                }
                clickListener.onClick(v);
            }
        });
    }

    @Override
    public String getTitle() {
        return AccountManager.getInstance().getCurSession().userName;
    }

    @Override
    public void resetView() {
    }

    /**
     * One row per task, its name and status; null or empty leaves the list empty.
     */
    public void showGameTask(List<GameTaskInfo> tasks) {
        taskList.removeAllViews();
        if (tasks == null) {
            return;
        }
        for (GameTaskInfo task : tasks) {
            TextView row = new TextView(getContext());
            row.setText(task.name + "  " + TASK_STATUS[task.status]);
            row.setPadding(0, 8, 0, 8);
            taskList.addView(row);
        }
    }

    /**
     * Shows the dot when the newest of the account's messages is newer than the last one read.
     */
    public void updateHotShow(final Activity context) {
        AccountApiImpl.getInstance().getMsgList(new MsgListener() {
            @Override
            public void callback(List<AccountMsgInfo> messages) {
                newestMsgId = 0;
                if (messages != null) {
                    for (AccountMsgInfo message : messages) {
                        newestMsgId = Math.max(newestMsgId, message.id);
                    }
                }
                int readMsgId = UserPreference.getUserPreference().getPrefInt(context, "readMsgId", 0);
                msgHot.setVisibility(newestMsgId > readMsgId ? VISIBLE : GONE);
            }
        });
    }
}
