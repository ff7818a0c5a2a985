/*
 * Reply to a registration. JSON: {"status":1,"msg":"..","sessionId":"..","userName":"..",
 * "password":".."}; a fast registration takes userName and password from the reply, the other
 * registrations start from the credentials they sent.
 */
package com.ld.sdk.account.api.result;

public class AccountResult extends BaseResult {
    public String sessionId;
    public String userName;
    public String password;

    public static AccountResult parse(String body) {
        AccountResult result = new AccountResult();
        if (fill(body, result) == null) {
            result.msg = NETWORK_ERROR;
        }
        return result;
    }

    /**
     * Null when the body can't be parsed.
     */
    public static AccountResult parse(String body, String userName, String password) {
        AccountResult result = new AccountResult();
        result.userName = userName;
        result.password = password;
        return fill(body, result);
    }

    public static AccountResult parsePhone(String body, String phone, String password) {
        return parse(body, phone, password);
    }
}
