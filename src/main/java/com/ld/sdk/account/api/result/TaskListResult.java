/*
 * Reply of the sync host to a reservation or to the reserved-list query. JSON: {"code":0,"msg":"..",
 * "tasks":["12","15"]}; code 0 is success and tasks holds the reserved ids.
 */
package com.ld.sdk.account.api.result;

import java.util.List;

public class TaskListResult {
    public int code;
    public String msg;
    public List<String> tasks;

    public static TaskListResult parse(String body) {
        TaskListResult result = new TaskListResult();
        if (BaseResult.fill(body, result) == null) {
            result.code = -1;
            result.msg = BaseResult.NETWORK_ERROR;
        }
        return result;
    }
}
