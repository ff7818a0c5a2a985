/*
 * Binds OrderItem records to rows of the ld_account_order_item layout for OrdersAccountView,
 * recycling row views through a ViewHolder kept in each view's tag. Each row shows a signed
 * amount, the order name, a payment-source label taken from charge_type, and the order date.
 * updateData replaces the whole list and triggers a redraw.
 */
package com.ld.sdk.account.ui.accountview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ld.sdk.account.entry.account.OrderItem;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class OrdersAccountAdapter extends BaseAdapter {

    private List<OrderItem> itemList;

    /**
     * Provides the Context used for inflating rows and building ViewHolders.
     */
    final OrdersAccountView owner;

    public OrdersAccountAdapter(OrdersAccountView owner){
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            final int layoutId = ResourceUtil.getResId(owner.mContext, "layout", "ld_account_order_item");
            convertView = LayoutInflater.from(owner.mContext).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView, owner.mContext);
            convertView.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder) convertView.getTag();
        if(itemList != null && position < itemList.size()){
            try {
                // Orders whose name contains "雷币充值" show the raw amount in green with a '+'. All
                // other orders treat amount as hundredths: for example, "1990" × 0.01 is shown as
                // "-19.90" in dark text.
                OrderItem info = itemList.get(position);
                //创建时间 交易金额 交易名称 支付来源
                if(info.name.contains("雷币充值")) {
                    viewHolder.amountView.setTextColor(Color.parseColor("#00CD00"));
                    viewHolder.amountView.setText("+" + info.amount);
                }else {
                    // A non-numeric amount makes Float.valueOf throw, and the catch below then
                    // leaves the rest of the row unset.
                    float amount = Float.valueOf(info.amount) * 0.01f;
                    viewHolder.amountView.setTextColor(Color.parseColor("#2b2b2b"));
                    viewHolder.amountView.setText("-" + String.format("%.2f", amount));
                }
                //名称
                viewHolder.nameView.setText(info.name);
                //来源
                String payType = "未知来源";
                // Codes 1 to 6 map to fixed labels; any other value keeps the default
                // unknown-source label.
                switch (info.charge_type){
                    case OrdersAccountView.LDCoinPay:
                        payType = "雷币支付";
                        break;
                    case OrdersAccountView.AlipayPay:
                        payType = "支付宝支付";
                        break;
                    case OrdersAccountView.WeChatPay:
                        payType = "微信支付";
                        break;
                    case OrdersAccountView.CASH_COUPON:
                        payType = "现金券抵扣";
                        break;
                    case OrdersAccountView.WeChatScanPay:
                        payType = "微信扫码支付";
                        break;
                    case OrdersAccountView.AlipayScanPay:
                        payType = "支付宝扫码支付";
                        break;
                }
                viewHolder.pay_source.setText(payType);
                //日期
                viewHolder.timeView.setText(info.orderDate);
            }catch (Exception e){
                // Exceptions, including one from a null name or amount, are only logged, so one
                // bad item does not stop the list from drawing.
                e.printStackTrace();
            }
        }
        // Hides the divider on the last row only and shows it on all others, because recycled rows
        // may still carry the hidden state.
        if(itemList != null && itemList.size()-1 == position)
            viewHolder.orders_line.setVisibility(View.GONE);
        else
            viewHolder.orders_line.setVisibility(View.VISIBLE);
        return convertView;
    }

    public void updateData(List<OrderItem> list){
        this.itemList = list;
        notifyDataSetChanged();
    }
}
