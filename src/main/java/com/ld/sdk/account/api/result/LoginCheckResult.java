/*
 * Reply of the sync host to a session push. JSON: {"code":0,"message":".."}; code 0 is success.
 */
package com.ld.sdk.account.api.result;

public class LoginCheckResult {
    public int code;
    public String message;

    public static LoginCheckResult parse(String body) {
        LoginCheckResult result = new LoginCheckResult();
        if (BaseResult.fill(body, result) == null) {
            result.code = -1;
            result.message = BaseResult.NETWORK_ERROR;
        }
        return result;
    }
}
