/*
 * A LoginCallback that logs each result; screens override onResult and call it first.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.utils.Logger;

public class SampleCallback extends LoginCallback {
    @Override
    public void onResult(int code, String desc) {
        Logger.d("result " + code + ": " + desc);
    }
}
