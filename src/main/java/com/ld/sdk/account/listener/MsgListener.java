/*
 * The account's messages; null when not logged in or the reply could not be read.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.List;

public interface MsgListener {
    void callback(List<AccountMsgInfo> messages);
}
