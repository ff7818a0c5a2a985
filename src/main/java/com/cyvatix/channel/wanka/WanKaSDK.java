/*
 * Single shared bridge between the merge SDK (absImpl) and the HuoUnion channel SDK. init parses
 * channel info and SDK params, then registers one callback with HuoUnionHelper that turns every
 * HuoUnion outcome into absImpl calls and merge result codes. The other methods forward user
 * actions and Activity lifecycle events to HuoUnion, and isLogin, maintained by the login and
 * logout callbacks, decides whether the float button is shown.
 */
package com.cyvatix.channel.wanka;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.SDKParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WanKaSDK {
    private static WanKaSDK instance;
    /**
     * Read from the SDK params' ORIENTATION entry during init and passed to HuoUnionHelper.init;
     * false until then.
     */
    private boolean orientation = false;
    private Activity activity;
    HuoUnionHelper sdkHelper;
    private String product_Code;
    private String product_Key;
    /**
     * True from a login-success callback until a logout callback; gates the float button in
     * onResume and onPause.
     */
    private boolean isLogin=false;
    private absImpl sdkImpl;

    private WanKaSDK() {
        sdkImpl = absImpl.getInstance();
    }

    public static WanKaSDK getInstance() {

        if (instance == null) {
            instance = new WanKaSDK();
        }

        return instance;
    }

    /**
     * Reads the channel JSON from absImpl; an empty string, a code other than 1, or an absent
     * entry is reported to the merge SDK as result -10, and false tells init to stop there.
     */
    private boolean parseChannelInfo() {
        String channelInfo = sdkImpl.getChannelInfo();
        LogUtil.d(channelInfo);

        if (TextUtils.isEmpty(channelInfo)) {

            sdkImpl.onResult(-10, "初始化时获取渠道信息失败");
            return false;
        }

        // An absent code, msg, data or extension entry throws JSONException, which is reported
        // as result -10 too.
        try {
            JSONObject object = new JSONObject(channelInfo);
            if (object.getInt("code") != 1) {
                sdkImpl.onResult(-10, "初始化时获取渠道信息失败,MSG:" + object.getString("msg"));
                return false;
            }

            String extensionBase64 = object.getJSONObject("data").getString("extension");
            String extension = new String(Base64.decode(extensionBase64.getBytes(), Base64.DEFAULT));

            // The extension text is split by hand: outer braces cut off, all double quotes
            // removed, then split on commas and each piece on a colon, so {"a":"1","b":"2"} gives
            // a=1 and b=2; {} gives nothing. Text shorter than two characters throws
            // StringIndexOutOfBoundsException, which is not caught.
            Map<String, String> extensionMap = new HashMap<String, String>();
            // 去除首尾的{}
            String vs = extension.substring(1, extension.length() - 1);
            // 去除双引号
            vs = vs.replaceAll("\"", "");
            // 逗号分隔
            String[] values = vs.split(",");
            for (String value : values) {
                // 冒号分割key value
                String[] keyValue = value.split(":");
                // A piece without a colon has no value and is skipped.
                if (keyValue.length > 1) {
                    extensionMap.put(keyValue[0], keyValue[1]);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sdkImpl.onResult(-10, "初始化时获取渠道信息失败");
            return false;
        }
        return true;
    }

    private boolean parseSDKParams(SDKParams sdkParams) {

        orientation = sdkParams.getBoolean("ORIENTATION");
        return orientation;
    }

    public void exit() {

        // Only asks HuoUnion to exit; what happens next is decided in onExitGameResult.
        HuoUnionHelper.getInstance().exitGame();
    }

    public void init(Activity activity) {
        LogUtil.d("init!!!!!!!!!!");
        this.activity = activity;

        if (!parseChannelInfo()) {
            return;
        }
        // Has to run before sdkHelper.init below, because orientation is passed by value as that
        // call's last argument.
        parseSDKParams(sdkImpl.getSDKParams());

        sdkHelper = HuoUnionHelper.getInstance();

        sdkHelper.init(this.activity, new IHuoUnionSDKCallback() {
            @Override
            // 初始化 回调
            public void onInitResult(int code, String msg) {

                // -1 is reported as merge result -10 with HuoUnion's message and 1 as onInit; any
                // other code produces no call.
                if (code == -1) {
                    sdkImpl.onResult(-10, msg);
                } else if (code == 1) {
                    sdkImpl.onInit();
                }
            }

            @Override
            // 登录成功 回调
            public void onLoginSuccess(UserToken userToken) {
                LogUtil.e("登录成功回调");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("cp_mem_id", userToken.cp_mem_id);
                    jsonObject.put("cp_user_token", userToken.cp_user_token);

                    sdkImpl.onLoginResult(jsonObject.toString());

                    isLogin = true;
                    HuoUnionUser.getInstance().showFloatButton();

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

            @Override
            // 登录失败 回调
            public void onLoginFail(int code, String msg) {
                LogUtil.e("登录失败回调：" + code + "," + msg);
                // HuoUnion -1 becomes merge result -30 and 0 becomes 40; other codes are only
                // logged.
                if (code == -1) {

                    sdkImpl.onResult(-30, msg);
                } else if (code == 0) {

                    sdkImpl.onResult(40, msg);
                }
            }

            @Override
            // 注销 回调
            public void onLogoutFinished(int code) {
                // The code is ignored: every logout callback clears isLogin and calls onLogout.
                isLogin = false;
                sdkImpl.onLogout();
            }

            @Override
            // 支付成功 回调
            public void onPaySuccess() {
                sdkImpl.onPayResult("", 0);
            }

            @Override
            // 支付失败 回调
            public void onPayFail(int code, String msg) {

                // -1 becomes merge result -50 and 0 becomes 60; other codes report nothing.
                if (code == -1) {
                    sdkImpl.onResult(-50, msg);
                } else if (code == 0) {
                    sdkImpl.onResult(60, msg);
                }
            }

            @Override
            public void onExitGameResult(int code) {

                // 1 kills the game using the activity saved in init, 0 does nothing and -1 shows
                // HuoUnion's default exit UI.
                if (code == 1) {

                    HuoUnionHelper.getInstance().killGame(WanKaSDK.this.activity);

                } else if (code == 0) {


                } else if (code == -1) {

                    HuoUnionHelper.getInstance().showDefaultExitUI();

                }

            }

            @Override
            public void submitRoleEventResult(int event, String errorMsg) {

            }
        }, orientation);

    }

    public void login() {

        HuoUnionHelper.getInstance().login();
    }

    public void logout() {
        HuoUnionHelper.getInstance().logout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Activity activity) {

    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        // Mirrors onResume so the float button is only toggled while a user is logged in.
        if (isLogin) {
            HuoUnionUser.getInstance().hideFloatButton();
        }
    }

    public void onReStart(Activity activity) {
        HuoUnionHelper.getInstance().onRestart();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume(Activity activity) {
        LogUtil.e("isLogin:" + isLogin);
        if (isLogin) {
            HuoUnionUser.getInstance().showFloatButton();
        }
    }

    public void onStart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    /**
     * Builds the HuoUnion order from the merge params with fixed currency CNY, quantity 1 and
     * standard flag 1; success or failure returns through the callbacks registered in init.
     */
    public void pay(PayParams params) {
        Order order = new Order();
        order.setCpOrderId(params.getOrderID());
        order.setCurrency("CNY");
        order.setProductPrice(params.getPrice());
        order.setProductName(params.getProductName());
        order.setProductId(params.getProductID());
        order.setProductDesc(params.getProductDesc());
        order.setExt(params.getExtension());
        order.setProductCnt(1);
        order.setIsStandard(1);
        HuoUnionPay.getInstance().pay(order);

    }

    public void submitExtendData(UserExtraData params) {
        HuoUnionUserInfo info = new HuoUnionUserInfo();
        // Merge data types map to HuoUnion events 2 to 2, 3 to 1 and 4 to 3; any other type leaves
        // the event unset but the role data is still submitted.
        if(params.getDataType().equals("2")) {
            info.setEvent("2");
        }else if(params.getDataType().equals("3")){
            info.setEvent("1");
        }else if(params.getDataType().equals("4")){
            info.setEvent("3");
        }
        info.setServerId(params.getServerID());
        info.setServerName(params.getServerName());
        // getRoleCTime and, below, getRoleLevel must hold decimal numbers; an empty or non-numeric
        // string throws NumberFormatException before anything is submitted.
        info.setOnlineTime(Long.parseLong(params.getRoleCTime()));
        info.setRoleId(params.getRoleID());
        info.setRoleName(params.getRoleName());
        info.setRoleLevel(Integer.parseInt(params.getRoleLevel()));
        info.setRoleVip(0);
        HuoUnionUser.getInstance().submitRoleEvent(info);
    }
}
