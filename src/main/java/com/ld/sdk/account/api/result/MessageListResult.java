/*
 * The account's messages. JSON: {"messages":[AccountMsgInfo,...]}; messages stays null when the
 * reply can't be read.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.Collections;
import java.util.List;

public class MessageListResult {
    public List<AccountMsgInfo> messages;

    /**
     * newestFirst orders the messages by id, highest first, so the first entry is the newest.
     */
    public static MessageListResult parse(String body, boolean newestFirst) {
        MessageListResult result = new MessageListResult();
        if (BaseResult.fill(body, result) != null && result.messages != null && newestFirst) {
            Collections.sort(result.messages, (a, b) -> Integer.compare(b.id, a.id));
        }
        return result;
    }
}
