/*
 * Stores the three results of a notice request directly in the AccountManager's fields, replacing
 * earlier values even with nulls; nothing else is notified.
 */
package com.ld.sdk;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.listener.NoticeListener;

import java.util.List;

class NoticeCallbackAdapter implements NoticeListener {
   final AccountManager manager;

   NoticeCallbackAdapter(AccountManager manager) {
      this.manager = manager;
   }

   @Override
   public void callback(NoticeInfo noticeInfo, UserNoticeInfo userNoticeInfo, List<AccountMsgInfo> accountMsgs) {
      this.manager.noticeInfo = noticeInfo;
      this.manager.userNoticeInfo = userNoticeInfo;
      this.manager.accountMsgs = accountMsgs;
   }
}
