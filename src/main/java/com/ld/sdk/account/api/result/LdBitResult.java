/*
 * The account's LD-bit balance. JSON: {"ldBit":120,"ldBitUsed":"..","ldBitGained":"..",
 * "ldBitExpired":"..","ldBitPending":"..","ldBitRecent":0,"ldBitLocked":".."}; an unreadable reply
 * leaves every field at its default.
 */
package com.ld.sdk.account.api.result;

public class LdBitResult {
    public int ldBit;
    public String ldBitUsed;
    public String ldBitGained;
    public String ldBitExpired;
    public String ldBitPending;
    public int ldBitRecent;
    public String ldBitLocked;

    public static LdBitResult parse(String body) {
        LdBitResult result = new LdBitResult();
        BaseResult.fill(body, result);
        return result;
    }
}
