/*
 * Keeps the views of one ld_account_order_item row, looked up by name, for OrdersAccountAdapter
 * and LdbitDetailsAdapter: amount, name, payment source, time and the divider under the row.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.common.util.ResourceUtil;

class ViewHolder {
    TextView amountView;
    TextView nameView;
    TextView pay_source;
    TextView timeView;
    View orders_line;

    ViewHolder(View row, Context context) {
        amountView = (TextView) ResourceUtil.findView(context, "amountView", row);
        nameView = (TextView) ResourceUtil.findView(context, "nameView", row);
        pay_source = (TextView) ResourceUtil.findView(context, "pay_source", row);
        timeView = (TextView) ResourceUtil.findView(context, "timeView", row);
        orders_line = ResourceUtil.findView(context, "orders_line", row);
    }
}
