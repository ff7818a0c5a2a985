/*
 * Hands a login result of a form page to BaseStackView.handleLoginResult, with type 3 for a session
 * without a phone and 0 otherwise, as the other stack views' listeners do. A refused login leaves
 * the page as it is.
 */
package com.ld.sdk.account.ui.stackview;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

class PageLoginListener implements LoginListener {
    private final FormStackView page;

    PageLoginListener(FormStackView page) {
        this.page = page;
    }

    @Override
    public void callback(int code, String message, Session session) {
        int type = session != null && !session.hasPhone ? 3 : 0;
        page.handleLoginResult(page.activity, type, code, message, session, page.clickListener);
    }
}
