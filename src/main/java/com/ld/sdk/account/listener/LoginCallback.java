/*
 * A RequestListener that screens write as onResult(code, message).
 */
package com.ld.sdk.account.listener;

public abstract class LoginCallback implements RequestListener {
    @Override
    public void callback(int code, String msg) {
        onResult(code, msg);
    }

    public abstract void onResult(int code, String desc);
}
