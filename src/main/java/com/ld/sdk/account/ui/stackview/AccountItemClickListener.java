/*
 * Sends a tap on a saved-account row to AccountSelectView.loginWithAccount. The row position is
 * used as an index into the list that backs the adapter, so position 2 logs in with the third
 * stored account.
 */
package com.ld.sdk.account.ui.stackview;

import android.view.View;
import android.widget.AdapterView;

import com.ld.sdk.account.entry.info.PublicUserInfo;

import java.util.List;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final AccountSelectView owner;
    private final List<PublicUserInfo> items;

    AccountItemClickListener(AccountSelectView owner, List<PublicUserInfo> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.loginWithAccount(this.owner.activity, this.items.get(position));
    }
}
