/*
 * Task page of the user-center panel: one row per game task with a claim button, enabled while
 * the task's reward can be claimed; a claim goes through AccountApiImpl.getGameTaskReward.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.GameTaskInfo;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

/**
 * The tasks are handed in when the page is built and are never fetched again here; resetView only
 * redraws them, including status changes made by claims on this page.
 */
public class GameTaskAccountView extends BaseAccountView {
    /**
     * Indexed by task.status, which must be 0 (not done), 1 (claimable) or 2 (claimed) to fit this
     * array.
     */
    private static final String[] CLAIM_TEXT = {"未完成", "领取", "已领取"};

    private final LinearLayout taskList;
    /**
     * The same GameTaskInfo objects are changed in place when a claim succeeds, so any other
     * holder of this list also sees status 2.
     */
    private final List<GameTaskInfo> tasks;

    public GameTaskAccountView(Activity context, List<GameTaskInfo> tasks) {
        super(context);
        this.tasks = tasks;
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_task_layout"), this);
        taskList = (LinearLayout) ResourceUtil.findView(context, "task_list", view);
    }

    @Override
    public String getTitle() {
        return "游戏任务";
    }

    @Override
    public void resetView() {
        // Rows are rebuilt from the list on every show; a null list leaves the page empty.
        taskList.removeAllViews();
        if (tasks == null) {
            return;
        }
        for (GameTaskInfo task : tasks) {
            taskList.addView(taskRow(task));
        }
    }

    private View taskRow(final GameTaskInfo task) {
        // The row is inflated against taskList for its layout params but not attached (false);
        // resetView adds it.
        View row = LayoutInflater.from(getContext()).inflate(ResourceUtil.getResId(getContext(), "layout", "ld_account_task_item"), taskList, false);
        ((TextView) ResourceUtil.findView(getContext(), "task_name", row)).setText(task.name);
        ((TextView) ResourceUtil.findView(getContext(), "task_desc", row)).setText(task.desc);
        final Button claim = (Button) ResourceUtil.findView(getContext(), "task_claim", row);
        showStatus(task, claim);
        claim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task host answers status 1 for a claimed reward.
                AccountApiImpl.getInstance().getGameTaskReward(new RequestListener() {
                    @Override
                    public void callback(int code, String msg) {
                        // Only status 1 marks the task claimed (status 2), which shows "已领取" and
                        // disables the button; any other code leaves the status as it was, so the
                        // button stays enabled.
                        if (code == 1) {
                            task.status = 2;
                            showStatus(task, claim);
                        }
                        // The host's message is shown as a toast for every reply, success or not.
                        LdToastUitl.ToastMessage(getContext(), msg);
                    }
                }, task.id);
            }
        });
        return row;
    }

    private static void showStatus(GameTaskInfo task, Button claim) {
        claim.setText(CLAIM_TEXT[task.status]);
        // Example: status 0 shows "未完成" disabled, 1 shows "领取" enabled, and 2 shows "已领取"
        // disabled.
        claim.setEnabled(task.status == 1);
    }
}
