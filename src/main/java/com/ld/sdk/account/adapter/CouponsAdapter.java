/*
 * Feeds a list of coupon items to an AdapterView, inflating one row layout found by name and
 * filling it through a CouponViewHolder stored in the row's tag. Rows are recycled, so each call
 * rewrites the fields the item's type controls. The text depends on the coupon type, its amounts
 * and its deadline, and every row gets the same discount background.
 */
package com.ld.sdk.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.account.CouponItem;
import com.ld.sdk.common.util.AmountFormatter;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {

	private List<CouponItem> itemList;
	private boolean isLandscape;
	private Context mContext;

	public CouponsAdapter(Context context, boolean isLandscape,List<CouponItem> list) {
		this.itemList = list;
		this.isLandscape = isLandscape;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the view shows no rows.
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
		CouponViewHolder holder = null;
		// A new row is inflated and its holder kept in the tag; recycled rows reuse that holder
		// instead of repeating the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getResourceId(mContext, "layout", "ld_dialog_coupons_item"), null);
			holder = new CouponViewHolder(convertView, mContext);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		if (itemList != null && position < itemList.size()) {
			try {
				CouponItem item = itemList.get(position);
				// Type 1 shows the discount unit with no minimum spend; other types show the
				// currency unit and the minimum, so condition 50 reads as usable when spending 50.
				if (item.type == 1) {
					holder.typeText.setText("折");
					holder.conditionText.setText("无门槛");
				} else {
					holder.typeText.setText("元");
					holder.conditionText.setText("满 " + item.condition + " 元可用");
				}
				// Type 4 replaces the condition with immediate deduction; when couponRight differs
				// from remainingAmount the original is struck through and the remainder becomes
				// the name, so couponRight 10 with remainingAmount 6 shows 10 crossed out and 6.
				if (item.type == 4) {
					holder.conditionText.setText("立即抵扣");
					if (!item.couponRight.equals("" + item.remainingAmount)) {
						holder.oldAmountText.setVisibility(View.VISIBLE);
						holder.oldAmountText.setText(AmountFormatter.formatOriginalAmount(item.couponRight));
						holder.nameText.setText(AmountFormatter.formatAmount("" + item.remainingAmount));
					} else {
						holder.oldAmountText.setVisibility(View.GONE);
						holder.nameText.setText(AmountFormatter.formatAmount(item.couponRight));
					}
				} else {
					holder.oldAmountText.setVisibility(View.GONE);
					holder.nameText.setText(item.name);
				}
				holder.descText.setText(item.desc);
				if (!item.hasDeadline) {
					holder.deadlineText.setText("有效期至：永久有效");
				} else {
					// Appending three zeros scales the stored deadline by 1000 in string form
					// before AccountData.stampToDate converts it, so 1700000000 becomes
					// 1700000000000.
					holder.deadlineText.setText("有效期至："
							+ AccountData.stampToDate(item.deadline + "000"));
				}
				holder.backgroundView.setBackgroundResource(mContext.getResources().getIdentifier("ld_coupon_discount", "drawable", mContext.getPackageName()));
			} catch (Exception e) {
				// A failing item is only logged, so a recycled row can keep the previous item's
				// text.
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
