/*
 * Post-login notice listing the account's coupons that are about to expire, one
 * ld_dialog_coupons_item row each through CouponsAdapter. Closing it tells the AnnouncementCallback.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.ListView;

import com.ld.sdk.account.adapter.CouponsAdapter;
import com.ld.sdk.account.entry.account.CouponItem;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class CouponNoticeDialog extends NoticeDialog {

    public CouponNoticeDialog(Activity activity, List<CouponItem> coupons, AnnouncementCallback callback) {
        super(activity, "ld_dialog_coupon_notice", "您有" + coupons.size() + "张优惠券即将过期", callback);
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ((ListView) ResourceUtil.findView(activity, "coupon_notice_list", view)).setAdapter(new CouponsAdapter(activity, landscape, coupons));
        show();
    }
}
