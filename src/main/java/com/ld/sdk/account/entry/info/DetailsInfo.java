/*
 * One line of the LD-bit history. JSON: {"amount":"-5","desc":"..","crateTime":"2024-01-01 12:00"}.
 */
package com.ld.sdk.account.entry.info;

public class DetailsInfo {
    public String amount;
    public String desc;
    public String crateTime;
}
