/*
 * Tells the game how SDK init ended: code 0 on success, 1 on failure, with a description.
 */
package com.ld.sdk.account.api;

public interface InitCallBack {
    void callback(int code, String desc);
}
