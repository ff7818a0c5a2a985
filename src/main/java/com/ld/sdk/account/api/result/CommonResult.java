/*
 * Reply of the plain account operations; the key names the operation. JSON: {"status":1,
 * "msg":".."} (for "usertoken" msg carries the token; for "verify" also "adult":1); for "task"
 * the community host answers {"code":0,"msg":".."} and code 0 becomes status 1, any other code 0.
 */
package com.ld.sdk.account.api.result;

import org.json.JSONObject;

public class CommonResult extends BaseResult {
    public int adult;

    public static CommonResult parse(String body, String key) {
        CommonResult result = new CommonResult();
        try {
            JSONObject json = new JSONObject(body);
            fill(json, result);
            if ("task".equals(key)) {
                result.status = json.optInt("code", -1) == 0 ? 1 : 0;
            }
        } catch (Exception e) {
            result.status = 0;
            result.msg = NETWORK_ERROR;
        }
        return result;
    }
}
