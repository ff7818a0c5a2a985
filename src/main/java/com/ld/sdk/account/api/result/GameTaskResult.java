/*
 * The game's task list from the community host. JSON: {"code":0,"msg":"..","tasks":[GameTaskInfo,...]}.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.GameTaskInfo;

import java.util.List;

public class GameTaskResult {
    public int code;
    public String msg;
    public List<GameTaskInfo> tasks;

    public static GameTaskResult parse(String body) {
        GameTaskResult result = new GameTaskResult();
        // fill returns null only for a null or non-JSON body, so code -1 marks that failure; a
        // readable body without a code key leaves code at 0, the success value.
        if (BaseResult.fill(body, result) == null) {
            result.code = -1;
            result.msg = BaseResult.NETWORK_ERROR;
        }
        return result;
    }
}
