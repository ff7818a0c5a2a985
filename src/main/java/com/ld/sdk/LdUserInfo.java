/*
 * Snapshot of the logged-in user that the game reads through LdSdkManger.getUserInfo. Real name,
 * birthday and the adult flag are filled only when a real-name check is on record.
 */
package com.ld.sdk;

public class LdUserInfo {
    public String username;
    public String uid;
    public String phoneNumber;
    public String avatar;
    public String password;
    public String email;
    public String nickName;
    public String realName;
    public String birthday;
    public boolean isAuthenticated;
    public boolean isAdult;
}
