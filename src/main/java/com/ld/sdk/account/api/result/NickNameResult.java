/*
 * Reply to a nickname change. JSON: {"status":1,"msg":".."}.
 */
package com.ld.sdk.account.api.result;

public class NickNameResult extends BaseResult {
    /**
     * Null when the body can't be parsed.
     */
    public static NickNameResult parse(String body) {
        return fill(body, new NickNameResult());
    }
}
