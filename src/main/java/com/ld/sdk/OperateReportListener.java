/*
 * Ends the analytics event for operateCode when a request finishes, attaching the message only
 * when the code is not 1000, then forwards the result to the listener if there is one.
 */
package com.ld.sdk;

import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.analytics.StatManager;

class OperateReportListener implements RequestListener {
   final AccountManager manager;
   final int operateCode;
   final RequestListener listener;

   OperateReportListener(AccountManager manager, int operateCode, RequestListener listener) {
      this.manager = manager;
      this.operateCode = operateCode;
      this.listener = listener;
   }

   @Override
   public void callback(int code, String message) {
      StatManager.getInstance().endEvent(this.manager.activity, this.operateCode, code == 1000?null:message);
      if(this.listener != null) {
         this.listener.callback(code, message);
      }

   }
}
