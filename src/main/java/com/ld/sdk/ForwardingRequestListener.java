/*
 * Passes each request result unchanged to the wrapped listener; the held manager is never read.
 */
package com.ld.sdk;

import com.ld.sdk.account.listener.RequestListener;

class ForwardingRequestListener implements RequestListener {
   final AccountManager manager;
   final RequestListener listener;

   ForwardingRequestListener(AccountManager manager, RequestListener listener) {
      this.manager = manager;
      this.listener = listener;
   }

   @Override
   public void callback(int code, String message) {
      this.listener.callback(code, message);
   }
}
