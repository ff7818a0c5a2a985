/*
 * What the screens collect for one account operation (login, registration, password, phone,
 * nickname or real-name change); each operation reads only its own fields.
 */
package com.ld.sdk.account.entry.info;

public class AccountInfo {
    public String userName;
    public String password;
    public String oldPassword;
    public String confirmNewPwd;
    public String phone;
    public String verifyCode;
    public String loginInfo;
    public String nickName;
    public String card;
    public String realName;
    public int loginWay;
    public boolean isAutoLogin;
}
