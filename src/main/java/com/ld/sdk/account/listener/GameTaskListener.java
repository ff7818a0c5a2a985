/*
 * The game's task list, with the community host's code and message.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.GameTaskInfo;

import java.util.List;

public interface GameTaskListener {
    void callBack(int code, String msg, List<GameTaskInfo> tasks);
}
