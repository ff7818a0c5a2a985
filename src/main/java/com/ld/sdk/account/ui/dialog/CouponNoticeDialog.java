/*
 * Post-login notice listing the account's coupons that are about to expire, one
 * ld_dialog_coupons_item row each through CouponsAdapter. Closing it tells the AnnouncementCallback.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ld.sdk.account.adapter.CouponsAdapter;
import com.ld.sdk.account.entry.account.CouponItem;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class CouponNoticeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final AnnouncementCallback callback;

    public CouponNoticeDialog(Activity activity, List<CouponItem> coupons, AnnouncementCallback callback) {
        super(activity, ResourceUtil.getResId(activity, "style", "KKKDialog"));
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_dialog_coupon_notice"), null);
        ((TextView) ResourceUtil.findView(activity, "notice_title", view)).setText("您有" + coupons.size() + "张优惠券即将过期");
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ((ListView) ResourceUtil.findView(activity, "coupon_notice_list", view)).setAdapter(new CouponsAdapter(activity, landscape, coupons));
        ResourceUtil.findView(activity, "notice_close", view).setOnClickListener(this);
        setContentView(view);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismiss(true);
    }
}
