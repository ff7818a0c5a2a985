/*
 * One order of the account. amount is in cents except for LD-bit top-ups; charge_type 1-6 is the
 * payment source. JSON: {"name":"..","amount":"1990","charge_type":1,"orderDate":"2024-01-01 12:00"}.
 */
package com.ld.sdk.account.entry.account;

public class OrderItem {
    public String name;
    public String amount;
    public int charge_type;
    public String orderDate;
}
