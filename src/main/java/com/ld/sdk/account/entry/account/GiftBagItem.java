/*
 * A gift bag of the account and the code claimed for it. JSON: {"packageId":"7","gameId":"..",
 * "name":"..","desc":"..","number":"<gift code>"}.
 */
package com.ld.sdk.account.entry.account;

public class GiftBagItem {
    public String packageId;
    public String gameId;
    public String name;
    public String desc;
    public String number;
}
