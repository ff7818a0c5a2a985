/*
 * Binds DetailsInfo records to rows of the ld_account_order_item layout for the ListView in
 * LdbitDetailsView. The owner view supplies the Context used for inflating rows and for ViewHolder
 * lookups. Row views are recycled through a ViewHolder stored as each view's tag, and updateData
 * swaps in a whole new list and triggers a redraw.
 */
package com.ld.sdk.account.ui.accountview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ld.sdk.account.entry.info.DetailsInfo;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class LdbitDetailsAdapter extends BaseAdapter {

    /**
     * Null until the first updateData call; until then getCount reports 0 rows.
     */
    private List<DetailsInfo> itemList;

    final LdbitDetailsView owner;

    public LdbitDetailsAdapter(LdbitDetailsView owner){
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
        // A fresh row is inflated only when the ListView has none to recycle. The ViewHolder kept
        // in the tag saves repeating the view lookups for reused rows.
        if(convertView == null){
            final int layoutId = ResourceUtil.getResId(owner.mContext, "layout", "ld_account_order_item");
            convertView = LayoutInflater.from(owner.mContext).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView, owner.mContext);
            convertView.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder) convertView.getTag();
        if(itemList != null && position < itemList.size()){
            try {
                // An amount that already contains '-' is shown as-is in the dark color; any other
                // amount gets a '+' prefix in green. For example, "-5" stays "-5" and "5" becomes
                // "+5".
                DetailsInfo info = itemList.get(position);
                //创建时间 交易金额 交易名称
                if(info.amount.contains("-")) {
                    viewHolder.amountView.setTextColor(Color.parseColor("#2b2b2b"));
                    viewHolder.amountView.setText(info.amount);
                }else {
                    viewHolder.amountView.setTextColor(Color.parseColor("#00CD00"));
                    viewHolder.amountView.setText("+" + info.amount);
                }
                //名称
                viewHolder.nameView.setText(info.desc);
                //来源
                viewHolder.pay_source.setVisibility(View.GONE);
                //日期
                viewHolder.timeView.setText(info.crateTime);
            }catch (Exception e){
                // A failing item, such as one with a null amount, is only logged, and the row
                // keeps whatever a recycled view last showed.
                e.printStackTrace();
            }
        }
        // The divider is hidden only on the last row: with 5 items, position 4 hides it and
        // positions 0 to 3 show it. It is set back to VISIBLE explicitly because row views are
        // reused.
        if(itemList != null && itemList.size()-1 == position)
            viewHolder.orders_line.setVisibility(View.GONE);
        else
            viewHolder.orders_line.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then asks the ListView to redraw.
     */
    public void updateData(List<DetailsInfo> list){
        this.itemList = list;
        notifyDataSetChanged();
    }
}
