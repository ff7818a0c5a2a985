/*
 * Caches each LDQ version result in AccountManager.ldqInfoResult before passing it on, so a later
 * getLDQInfo can answer from memory when the stored code is 1.
 */
package com.ld.sdk;

import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.listener.LDQInfoListener;

class LDQInfoCacheListener implements LDQInfoListener {
    @Override
    public void callback(LDQInfoResult data) {
        // Stored even when the code is not 1; getLDQInfo then fetches again instead of serving it.
        this.manager.ldqInfoResult = data;
        if (listener != null) {
            listener.callback(manager.ldqInfoResult);
        }
    }

    final AccountManager manager;
    final LDQInfoListener listener;

    LDQInfoCacheListener(AccountManager accountManager, LDQInfoListener listener) {
        this.manager = accountManager;
        this.listener = listener;
    }
}
