/*
 * Screen-side form of the record queries: onPayResult gets code 1000 with the list (orders of the
 * user-center data, or LD-bit history), or the failure code with the message (1002 for an
 * unreadable history).
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.info.DetailsInfo;

import java.util.List;

public interface PayResultCallback extends AccountListener, LdBitDetailsListener {
    void onPayResult(int code, Object result);

    @Override
    default void callback(int code, String msg, AccountData data) {
        onPayResult(code, data != null ? data.orderItemList : msg);
    }

    @Override
    default void detailsInfo(List<DetailsInfo> details) {
        onPayResult(details != null ? 1000 : 1002, details);
    }
}
