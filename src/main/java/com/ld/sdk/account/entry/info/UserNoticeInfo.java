/*
 * Per-user notices delivered with the login: whether a VIP notice is due and the coupons to remind
 * of. JSON: {"hasVipNotice":true,"remindCouponsList":[CouponItem,...]}.
 */
package com.ld.sdk.account.entry.info;

import com.ld.sdk.account.entry.account.CouponItem;

import java.util.List;

public class UserNoticeInfo {
    public boolean hasVipNotice;
    public List<CouponItem> remindCouponsList;
}
