/*
 * Fans out one LdBit result to every listener registered in AccountManager.ldBitListeners, reading
 * the list at callback time so that listeners added after the request was sent still receive it.
 */
package com.ld.sdk;

import com.ld.sdk.account.listener.LdBitListener;

class LdBitDispatcher implements LdBitListener {
    LdBitDispatcher(AccountManager accountManager) {
        this.manager = accountManager;
    }

    @Override
    public void ldBit(int state, String info, String message, String ldBit, String detail, int type, String extra) {
        for (LdBitListener listener : this.manager.ldBitListeners) {
            // Null entries can enter the list through getLdBitNum(null); they are skipped.
            if (listener != null) {
                listener.ldBit(state, info, message, ldBit, detail, type, extra);
            }
        }
    }

    final AccountManager manager;
}
