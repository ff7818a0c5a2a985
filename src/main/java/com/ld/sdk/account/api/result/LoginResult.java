/*
 * Reply to a password or code login. JSON: {"status":1,"msg":"..","sessionId":"..","sign":"..",
 * "userName":"..","mobile":"..","loginInfo":"..","nickName":"<URL-encoded>","hasPhone":true,
 * "authType":0,...,"noticeId":{UserNoticeInfo},"notice":{"content":[AccountMsgInfo,...]}}.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.UserNoticeInfo;

import java.util.List;

public class LoginResult extends BaseResult {
    public String sessionId;
    public String sign;
    public String userName;
    public String mobile;
    public String password;
    public String loginInfo;
    public String realName;
    public String cardId;
    // URLDecoder.decode is applied to it unchecked, so it must never be null.
    public String nickName = "";
    public String avatarUrl;
    public String verifyFlag;
    public String bindFlag;
    public String loginflag;
    public String timestamp;
    public String vipup;
    public String score;
    public String ldbit;
    public String vipLevel;
    public boolean hasPhone;
    public boolean isAdult;
    public int registerType;
    public int authType;
    public UserNoticeInfo noticeId;
    /**
     * Notice must stay a public static class with a public no-argument constructor, because fill
     * builds the nested object through getConstructor().newInstance(); a failure there aborts
     * parsing of the whole reply.
     */
    public Notice notice;

    /**
     * Messages delivered with the login.
     */
    public static class Notice {
        /**
         * Each array element becomes an AccountMsgInfo; an absent or null content key leaves the
         * list null.
         */
        public List<AccountMsgInfo> content;
    }

    public static LoginResult parse(String body) {
        LoginResult result = new LoginResult();
        // An unreadable body leaves status at 0, the refused value, and replaces msg; if parsing
        // fails partway, fields copied before the failure stay set.
        if (fill(body, result) == null) {
            result.msg = NETWORK_ERROR;
        }
        return result;
    }
}
