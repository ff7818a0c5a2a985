/*
 * Reply of the app-store host about the companion app. JSON: {"code":1}; code 1 is success.
 */
package com.ld.sdk.account.api.result;

public class LDQInfoResult {
    public int code;

    public static LDQInfoResult parse(String body) {
        LDQInfoResult result = new LDQInfoResult();
        if (BaseResult.fill(body, result) == null) {
            result.code = -1;
        }
        return result;
    }
}
