/*
 * A saved account as kept in the user file shared on external storage, used to list and re-login
 * saved accounts.
 */
package com.ld.sdk.account.entry.info;

public class PublicUserInfo {
    public String username;
    public String password;
    public String login_info;
    public String portrait_url;
    public int login_way;
}
