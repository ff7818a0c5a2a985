/*
 * Looks up a coupon row's child views by resource name at run time and keeps them for reuse, then
 * adapts the row to the screen. In landscape the background view is resized and centered. The old
 * amount text is given a strike-through so it reads as the price before a discount.
 */
package com.ld.sdk.account.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponViewHolder {
	public TextView nameText;
	public View backgroundView;
	public TextView typeText;
	public TextView deadlineText;
	public TextView descText;
	public TextView conditionText;
	public TextView oldAmountText;
	public ImageView selectIcon;
	public RelativeLayout layoutContainer;

	public CouponViewHolder(View view, Context context) {
		// getIdentifier resolves each id by name in the host package, so the row layout only has
		// to contain views with these names.
		backgroundView = view.findViewById(context.getResources()
				.getIdentifier("backgroundView", "id", context.getPackageName()));
		nameText = (TextView) view.findViewById(context.getResources()
				.getIdentifier("nameView", "id", context.getPackageName()));
		typeText = (TextView) view.findViewById(context.getResources()
				.getIdentifier("typeView", "id", context.getPackageName()));
		deadlineText = (TextView) view
				.findViewById(context.getResources()
						.getIdentifier("deadlineView", "id", context.getPackageName()));
		descText = (TextView) view.findViewById(context.getResources()
				.getIdentifier("descView", "id", context.getPackageName()));
		conditionText = (TextView) view
				.findViewById(context.getResources()
						.getIdentifier("conditionView", "id", context.getPackageName()));
		oldAmountText = (TextView) view.findViewById(context.getResources()
				.getIdentifier("old_amount", "id", context.getPackageName()));
		selectIcon = (ImageView) view
				.findViewById(context.getResources()
						.getIdentifier("selectView", "id", context.getPackageName()));
		layoutContainer = (RelativeLayout) view
				.findViewById(context.getResources()
						.getIdentifier("account_coupons_layout", "id", context.getPackageName()));
		// The window service gives the display size, and comparing its width to its height decides
		// landscape.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			int screenWidth = wm.getDefaultDisplay().getWidth();
			int screenHeight = wm.getDefaultDisplay().getHeight();
            // Only when wider than tall, the background spans two fifths of the screen width and
            // is centered, so 1920 by 1080 gives 768 pixels; portrait keeps the layout's own
            // width.
            if (screenWidth > screenHeight) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						backgroundView.getLayoutParams());
				layoutParams.width = screenWidth * 2 / 5;
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				backgroundView.setLayoutParams(layoutParams);
			}
		}
		// ORs strike-through into the existing paint flags, keeping the others; whether this text
		// is shown at all is left to the adapter.
		oldAmountText.setPaintFlags(oldAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

}
