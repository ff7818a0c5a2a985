/*
 * A coupon of the account. type 1 is a discount, 4 an instant deduction whose unused part is
 * remainingAmount; deadline is in seconds, and hasDeadline false means it never expires.
 * JSON: {"type":4,"name":"..","desc":"..","couponRight":"10","condition":"50","remainingAmount":"6",
 * "deadline":1700000000,"hasDeadline":true}.
 */
package com.ld.sdk.account.entry.account;

public class CouponItem {
    public int type;
    public String name;
    public String desc;
    public String couponRight;
    public String condition;
    public String remainingAmount;
    public long deadline;
    public boolean hasDeadline;
}
