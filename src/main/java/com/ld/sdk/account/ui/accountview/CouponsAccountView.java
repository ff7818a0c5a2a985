/*
 * Coupons page of the user-center panel: shows the coupons of the account data through
 * CouponsAdapter, read again each time the page is shown.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.adapter.CouponsAdapter;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.listener.AccountListener;
import com.ld.sdk.common.util.ResourceUtil;

public class CouponsAccountView extends BaseAccountView {

    private final ListView couponsList;
    /**
     * This flag is only passed on to CouponsAdapter when a new adapter is built.
     */
    private final boolean isLandscape;

    public CouponsAccountView(Activity context, OnClickListener clickListener, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_coupons_layout"), this);
        couponsList = (ListView) ResourceUtil.findView(context, "coupons_list", view);
    }

    @Override
    public String getTitle() {
        return "卡券";
    }

    @Override
    public void resetView() {
        // Every show queries the account data again and, on success, replaces the adapter as a
        // whole instead of updating the old one.
        AccountApiImpl.getInstance().queryAccountData(false, new AccountListener() {
            @Override
            public void callback(int code, String msg, AccountData data) {
                // Only code 1000 guarantees non-null data. On any other code the previous adapter
                // and its coupons stay on screen, and nothing is shown for the failure.
                if (code == 1000) {
                    couponsList.setAdapter(new CouponsAdapter(getContext(), isLandscape, data.couponsItemList));
                }
            }
        });
    }
}
