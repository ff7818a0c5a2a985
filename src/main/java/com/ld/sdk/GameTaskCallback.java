/*
 * Keeps the game's task list for the panel and shows it on the home page.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.GameTaskInfo;
import com.ld.sdk.account.listener.GameTaskListener;

import java.util.List;

class GameTaskCallback implements GameTaskListener {
    final UserCenterPopupWindow window;

    GameTaskCallback(UserCenterPopupWindow window) {
        this.window = window;
    }

    @Override
    public void callBack(int code, String msg, List<GameTaskInfo> tasks) {
        window.gameTaskInfos = tasks;
        if (window.accountPageView != null) {
            window.accountPageView.showGameTask(tasks);
        }
    }
}
