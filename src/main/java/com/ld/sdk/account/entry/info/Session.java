/*
 * One user's login state: what the login reply gave, what the session table stores and the flags
 * the screens set while the user is logged in.
 */
package com.ld.sdk.account.entry.info;

public class Session {
    public String sessionId;
    public String sign;
    public String userName;
    public String nickName;
    public String avatarUrl;
    public String password;
    // Encrypted password as stored in the session table.
    public String newPassword;
    public String loginInfo;
    public String mobile;
    public String email;
    public String oldId;
    // URL-encoded as the login reply gives it; the screens decode it.
    public String realName;
    public String cardId;
    public String timestamp;
    public String loginflag;
    public String vipLevel;
    public String vipup;
    public String score;
    public String ldbit;
    public boolean isLogin;
    public boolean hasPhone;
    public boolean isPhoneRegister;
    public boolean isAdult;
    public boolean isVerifyPhone;
    public int autoLogin;
    public int loginWay;
    public int money;
    public int hideBindPhone;
    public long lastLoginTime;
}
