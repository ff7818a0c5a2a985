/*
 * Wraps a login listener. On code 1000, it adds the account's user name to the manager's
 * whitelist, creating the list on first use, and then forwards the result. For request type 10, it
 * also clicks a throwaway view tagged 106 so the given click listener runs after the caller has
 * been told. Any other code is forwarded as is.
 */
package com.ld.sdk;

import android.view.View;
import android.view.View.OnClickListener;

import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.listener.RequestListener;

import java.util.ArrayList;

class AccountLoginCallback implements RequestListener {
   final AccountManager manager;
   final AccountInfo accountInfo;
   final RequestListener listener;
   final int requestType;
   final OnClickListener clickListener;

   AccountLoginCallback(AccountManager manager, AccountInfo accountInfo, RequestListener listener, int requestType, OnClickListener clickListener) {
      this.manager = manager;
      this.accountInfo = accountInfo;
      this.listener = listener;
      this.requestType = requestType;
      this.clickListener = clickListener;
   }

   @Override
   public void callback(int code, String message) {
      if(code == 1000) {
         if(this.manager.userWhitelist == null) {
            this.manager.userWhitelist = new ArrayList();
         }

         // add does not check for an existing entry, so repeated logins list the same name again.
         this.manager.userWhitelist.add(this.accountInfo.userName);
         this.listener.callback(code, message);
         if(this.requestType == 10) {
            View view = new View(this.manager.activity);
            view.setTag(106);
            view.setOnClickListener(this.clickListener);
            view.performClick();
         }
      } else {
         this.listener.callback(code, message);
      }

   }
}
