/*
 * Screen-side form of a request result: onResult gets the code and message a RequestListener
 * would, so a screen's callback can be passed wherever a RequestListener is taken.
 */
package com.ld.sdk.account.listener;

public interface ILoginCallback extends RequestListener {
    int CODE_SUCCEED = 1000;

    void onResult(int code, String desc);

    void onLdBitCallback(String desc);

    @Override
    default void callback(int code, String msg) {
        onResult(code, msg);
    }
}
