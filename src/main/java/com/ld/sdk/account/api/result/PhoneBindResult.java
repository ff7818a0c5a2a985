/*
 * Reply to binding, unbinding a phone or resetting a password by SMS code. JSON: {"status":1,"msg":".."}.
 */
package com.ld.sdk.account.api.result;

public class PhoneBindResult extends BaseResult {
    /**
     * Null when the body can't be parsed.
     */
    public static PhoneBindResult parse(String body) {
        return fill(body, new PhoneBindResult());
    }
}
