/*
 * Turns a union pay request into an LdPayInfo and opens the channel charge view. The public pay
 * chooses the data source: a JSON object in the order's ext string when it parses and holds
 * orderId and amount, otherwise the CP order details plus the current game role. Both private
 * overloads end in leidianPay, whose callback reports success with the order id that the public
 * pay stored.
 */
package com.zenrotor.huounion.leidian;

import android.app.Activity;
import android.text.TextUtils;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.PayCallback;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PayImpl implements IPay {

    /**
     * Set by the public pay before any charge view opens and read in the success callback, so it
     * holds the CP order id of the most recent call.
     */
    private String orderId;
    public PayImpl(Activity activity) {
    }

    private void leidianPay( LdPayInfo ldPayInfo){
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        // The result arrives asynchronously. Code 0 reports success and code 1 reports failure;
        // other codes are only logged.
        LdSdkManger.getInstance().showChargeView(mainActivity, ldPayInfo, new PayCallback() {
            @Override
            public void callback(int code, String uid, String orderNo, String timestamp, String desc) {
                String result = "code:" + code
                        + " uid: " + uid
                        + " timestamp " + timestamp
                        + " decs " + desc + "\n"
                        + "billno:" + orderNo;
                LogUtils.e("result:" + result);
                if (code == 0) {
                    // 成功
                    HuoUnionPayFetcher.onChannelPaySuccess(orderId);
                } else if (code == 1) {
                    // 失败
                    HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                }
            }
        });
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }


    /**
     * Fallback path. Role fields stay unset when no game role is recorded, and any exception is
     * reported as a pay failure.
     */
    private void pay(PayInfo info, HuoUnionUserInfo gameRole) {
        try {
            LdPayInfo ldPayInfo = new LdPayInfo();
            ldPayInfo.orderId = info.getCpOrderId();
            // Converts the price to whole cents, rounded up, in decimal so no float error adds a
            // cent: 12.5 gives "1250" and 1.1 gives "110", while 1.234 gives 123.4, raised to "124".
            ldPayInfo.amount = new BigDecimal(String.valueOf(info.getProductPrice())).movePointRight(2)
                    .setScale(0, RoundingMode.CEILING).toPlainString();
            ldPayInfo.productDesc = info.getProductDesc();
            ldPayInfo.productName = info.getProductName();
            if (gameRole != null) {
                ldPayInfo.roleId = gameRole.getRoleId();
                ldPayInfo.roleName = gameRole.getRoleName();
                ldPayInfo.serverId = gameRole.getServerId();
                ldPayInfo.serverName = gameRole.getServerName();
            }
            leidianPay(ldPayInfo);

        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
        }
    }

    /**
     * Requires orderId and amount in the ext JSON; getString throws when either is missing, and
     * the caller catches that and falls back. Other fields default to empty strings, and the
     * amount is passed as given, without the cent conversion.
     */
    private void pay(JSONObject payParam) throws Exception {

        LdPayInfo ldPayInfo = new LdPayInfo();
            ldPayInfo.orderId = payParam.getString("orderId");
            ldPayInfo.amount = payParam.getString("amount");
            ldPayInfo.productDesc = payParam.optString("productDesc");
            ldPayInfo.productName = payParam.optString("productName");
            ldPayInfo.roleId = payParam.optString("roleId");
            ldPayInfo.roleName = payParam.optString("roleName");
            ldPayInfo.serverId = payParam.optString("serverId");
            ldPayInfo.serverName = payParam.optString("serverName");
        leidianPay(ldPayInfo);
    }

    @Override
    public void pay(PayInfoWrapper payInfo, UserToken userToken) {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        // Without an activity no view can open; the failure is reported through the app fetcher,
        // not the pay fetcher.
        if (mainActivity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        PayInfo info = payInfo.payInfo;
        // Always the CP order id, even when the ext JSON supplies its own orderId.
        orderId = info.getCpOrderId();
        String payExt = payInfo.orderInfo.getExt();
        // 获取游戏自定义角色
        HuoUnionUserInfo gameRole = HuoUnionSDK.getInstance().getGameRole();


        // An empty or null ext goes straight to the fallback; a parse error or a missing required
        // key falls back as well.
        if (!TextUtils.isEmpty(payExt)) {
            try {
                LogUtils.e("payExt:" + payExt);
                JSONObject payParam = new JSONObject(payExt);
                pay(payParam);
            }catch (Exception e){
                LogUtils.e("转用客户端支付");
                pay(info,gameRole);
            }
        } else {
            pay(info,gameRole);
        }
    }
}
