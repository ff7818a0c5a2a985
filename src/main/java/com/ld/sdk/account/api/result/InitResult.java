/*
 * Reply to init, also cached and rebuilt from ApiConfig.getFastConfigJson. JSON: {"status":1,
 * "msg":"..","fast":{"quickReg":"0","verifyimg":"0","authflag":"1","ldqimgurl":"..",
 * "ldqdownloadlink_2":"..",...},"noticeInfo":{NoticeInfo}}; without "status" a "fast" object means 1.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.NoticeInfo;

import org.json.JSONObject;

public class InitResult extends BaseResult {
    public int quickReg;
    public int verifyimg;
    public String ldqimgurl;
    public String ldqdownloadlink_2;
    // "fast".authflag "1": payment requires real-name verification.
    public boolean isPayVerifyCard;
    public NoticeInfo noticeInfo;

    /**
     * Null when the body can't be parsed.
     */
    public static InitResult parseJson(String body) {
        try {
            JSONObject json = new JSONObject(body);
            InitResult result = new InitResult();
            JSONObject fast = json.optJSONObject("fast");
            if (fast != null) {
                fill(fast, result);
                result.isPayVerifyCard = "1".equals(fast.optString("authflag"));
            }
            fill(json, result);
            result.status = json.optInt("status", fast != null ? 1 : 0);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
