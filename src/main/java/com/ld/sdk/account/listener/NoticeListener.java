/*
 * Notices that come with a successful login: the init notice, the user's own notices and the
 * messages of the login reply (any may be null).
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.UserNoticeInfo;

import java.util.List;

public interface NoticeListener {
    void callback(NoticeInfo noticeInfo, UserNoticeInfo userNoticeInfo, List<AccountMsgInfo> msgs);
}
