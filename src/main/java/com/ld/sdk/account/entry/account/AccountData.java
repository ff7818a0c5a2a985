/*
 * The user-center data of the logged-in account: VIP level, claimed gift bags, coupons and orders.
 * JSON: {"status":1,"msg":"..","vipLevel":"2","giftBagItemList":[GiftBagItem,...],
 * "couponsItemList":[CouponItem,...],"orderItemList":[OrderItem,...]}.
 */
package com.ld.sdk.account.entry.account;

import com.ld.sdk.account.api.result.BaseResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountData {
    public int status;
    public String msg;
    public String vipLevel;
    // Never null after parsing, since gift bags are added to it locally.
    public List<GiftBagItem> giftBagItemList = new ArrayList<>();
    public List<CouponItem> couponsItemList;
    public List<OrderItem> orderItemList;

    /**
     * Null when the body can't be parsed.
     */
    public static AccountData parseJson(String body) {
        return BaseResult.fill(body, new AccountData());
    }

    /**
     * Formats a time in milliseconds as a yyyy-MM-dd date in the device's time zone.
     */
    public static String stampToDate(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
