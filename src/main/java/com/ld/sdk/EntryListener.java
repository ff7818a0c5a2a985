/*
 * Passes the account server's answer to enterGame's role report on to the game's EntryCallback,
 * if the game gave one.
 */
package com.ld.sdk;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.listener.RequestListener;

class EntryListener implements RequestListener {
    final SdkApiImpl owner;
    final EntryCallback entryCallback;

    EntryListener(SdkApiImpl owner, EntryCallback entryCallback) {
        this.owner = owner;
        this.entryCallback = entryCallback;
    }

    @Override
    public void callback(int code, String msg) {
        if (entryCallback != null) {
            entryCallback.callback(code, msg);
        }
    }
}
