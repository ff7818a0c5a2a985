/*
 * Stores the notices delivered by setLoginResult in AccountManager, replacing noticeInfo,
 * userNoticeInfo and accountMsgs on every call, nulls included, so getters return only the latest
 * login's data.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.listener.NoticeListener;

import java.util.List;

class NoticeCallback implements NoticeListener {
    @Override
    public void callback(NoticeInfo loginNoticeInfo, UserNoticeInfo userNoticeInfo, List<AccountMsgInfo> list) {
        manager.noticeInfo = loginNoticeInfo;
        manager.userNoticeInfo = userNoticeInfo;
        manager.accountMsgs = list;
    }

    final AccountManager manager;

    NoticeCallback(AccountManager accountManager) {
        this.manager = accountManager;
    }
}
