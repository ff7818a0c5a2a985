/*
 * Copies the three notice values delivered after a login into AccountManager, where
 * getUserNoticeInfo and getAccountMsgs read them; each callback overwrites all three, null values
 * included.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.listener.NoticeListener;

import java.util.List;

class NoticeStore implements NoticeListener {


    final AccountManager manager;

    NoticeStore(AccountManager accountManager) {
        this.manager = accountManager;
    }

    @Override
    public void callback(NoticeInfo noticeInfo, UserNoticeInfo userNoticeInfo, List<AccountMsgInfo> list) {
        this.manager.noticeInfo = noticeInfo;
        this.manager.userNoticeInfo = userNoticeInfo;
        this.manager.accountMsgs = list;
    }
}
