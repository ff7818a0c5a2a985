/*
 * The account's VIP text. JSON: {"vipInfo":".."}; an unreadable reply gives "网络异常！".
 */
package com.ld.sdk.account.api.result;

public class VipInfoResult {
    public String vipInfo;

    public static VipInfoResult parse(String body) {
        VipInfoResult result = new VipInfoResult();
        if (BaseResult.fill(body, result) == null) {
            result.vipInfo = BaseResult.NETWORK_ERROR;
        }
        return result;
    }
}
