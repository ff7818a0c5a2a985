/*
 * Shows the account's order history by fetching it with AccountApiImpl.queryAccountData and
 * handing the list to OrdersAccountAdapter. Nothing is inflated in the constructor. initView
 * builds the layout once and fetches again on every call, and resetView triggers that fetch using
 * the Context kept from construction.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.account.OrderItem;
import com.ld.sdk.account.listener.ILoginCallback;
import com.ld.sdk.account.listener.PayResultCallback;

import java.util.List;

public class OrdersAccountView extends BaseAccountView {

    private ListView recyclerView;
    ImageView bkEmptyView;
    OrdersAccountAdapter adapter;
    Context mContext;

    /**
     * Payment-type codes; OrdersAccountAdapter switches on them to pick the source label.
     */
    static final int NoPay = 0;
    static final int WeChatPay = 1;
    static final int AlipayPay = 2;
    static final int WeChatScanPay = 3;
    static final int AlipayScanPay = 4;
    static final int LDCoinPay = 5;
    static final int CASH_COUPON = 6;

    public OrdersAccountView(Context context, OnClickListener clickListener) {
        super(context);
        mContext = context;
    }

    @Override
    public String getTitle() {
        return "充值记录";
    }

    public void initView(Context context) {
        // A non-null recyclerView marks the layout as built, so repeated calls only fetch again.
        if(recyclerView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(getResources().getIdentifier("ld_account_order", "layout", context.getPackageName()), this);
            bkEmptyView = view.findViewById(getResources().getIdentifier("bkEmptyView", "id", context.getPackageName()));
            recyclerView = view.findViewById(getResources().getIdentifier("recyclerView", "id", context.getPackageName()));
            adapter = new OrdersAccountAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        AccountApiImpl.getInstance().queryAccountData(false, new PayResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onPayResult(final int code, Object result) {
                // Only a success code replaces the rows; on failure the rows already shown stay in
                // place.
                if(code == ILoginCallback.CODE_SUCCEED){
                    adapter.updateData((List<OrderItem>) result);
                }
            }
        });
    }

    @Override
    public void resetView() {
        if(mContext != null)
            initView(mContext);
    }
}
