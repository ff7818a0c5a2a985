/*
 * A registration reported to the report plug-in: the account and password, how it was registered
 * (method text) and whether it succeeded.
 */
package com.ld.sdk.account.report;

public class RegInfo {
    public String account;
    public String password;
    public String method;
    public boolean isSuccess;
}
