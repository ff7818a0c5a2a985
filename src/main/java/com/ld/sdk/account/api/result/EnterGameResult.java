/*
 * Reply to the role data sent on entering the game. JSON: {"status":1,"message":".."}.
 */
package com.ld.sdk.account.api.result;

public class EnterGameResult {
    public int status;
    public String message;

    /**
     * Null when the body can't be parsed.
     */
    public static EnterGameResult parse(String body) {
        return BaseResult.fill(body, new EnterGameResult());
    }
}
