/*
 * Reply to a gift claim. JSON: {"status":1,"msg":"..","data":"<gift code>"}.
 */
package com.ld.sdk.account.api.result;

public class GiftResult extends BaseResult {
    public String data;

    public static GiftResult parse(String body) {
        GiftResult result = new GiftResult();
        if (fill(body, result) == null) {
            result.msg = NETWORK_ERROR;
        }
        return result;
    }
}
