/*
 * Answer of the exit dialog: code 0 when the player exits, 1 when the player goes on playing.
 */
package com.ld.sdk.account.api;

public interface ExitCallBack {
    void onFinish(int code, String desc);
}
