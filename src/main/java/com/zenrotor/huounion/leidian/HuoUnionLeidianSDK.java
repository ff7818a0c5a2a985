/*
 * Bridges the union SDK's app and user flows to the LdSdkManger channel SDK through one shared
 * instance. UserImpl's constructor calls sdkInitWrapper, which registers this object as the
 * activity listener and secures phone-state and storage permissions. It then runs sdkInit, which
 * reads the channel parameters and initialises the channel SDK. sdkLogin follows init: it shows
 * the channel login view, turns the result into a Mem for HuoUnionUserFetcher and stores the uid
 * that role submission later reads. Back presses open the channel exit view and report the
 * player's choice to HuoUnionAppFetcher, and each step reports failure when HuoUnionSDK has no
 * current activity.
 */
package com.zenrotor.huounion.leidian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.LdUserInfo;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoUnionLeidianSDK implements IActivityListener {

    /**
     * Starts false and is forwarded unchanged with each login failure report.
     */
    private boolean isSwitchAccount = false;
    /**
     * Channel uid from the last successful login, empty until then; UserImpl.submitRoleEvent sends
     * it with the role data.
     */
    private String mUid = "";
    /**
     * These four start empty and are overwritten by sdkInit from the SDKParams keys GAME_ID,
     * CHANNEL_ID, SUN_CHANNEL_ID and appSecret; if the params object is null they keep their
     * previous values.
     */
    private String gameId = "";
    private String channel = "";
    private String sunChannel = "";
    private String appSecret = "";

    /**
     * Returns the one instance held by SingletonHolder, created when that holder class is first
     * initialised.
     */
    public static HuoUnionLeidianSDK getInstance() {
        return SingletonHolder.instance;
    }


    public String getAppSecret() {
        return appSecret;
    }

    public String getUid() {
        return mUid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
       final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
            // Without an activity the exit view cannot be shown, so exit is reported as confirmed
            // at once.
            if (mainActivity == null) {
                HuoUnionAppFetcher.onExistResult(true);
                return true;
            }
           // The outcome arrives asynchronously. Code 0 means exit was confirmed, so the channel
           // SDK is released before exit is reported true; any other code reports false so the
           // game keeps running.
           LdSdkManger.getInstance().showExitView(mainActivity, new ExitCallBack() {
                @Override
                public void onFinish(int code, String desc) {
                    if (code == 0) {
                        LdSdkManger.getInstance().DoRelease(mainActivity);
                        HuoUnionAppFetcher.onExistResult(true);
                    } else {
                        HuoUnionAppFetcher.onExistResult(false);
                    }
                }
            });
        // True is returned on both paths, before the exit view has answered.
        return true;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            return;
        }
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            return;
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Reports the init result through HuoUnionAppFetcher.onResult, with 1 for success and -1 for
     * failure, and needs a current activity in HuoUnionSDK.
     */
    public void sdkInit() {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            LogUtils.e("初始化失败 sdkInit");
          HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        SDKParams sdkParams = HuoUnionSDK.getInstance().getSDKParams();
        if (sdkParams != null) {
            gameId = sdkParams.getString("GAME_ID");
            channel = sdkParams.getString("CHANNEL_ID");
            sunChannel = sdkParams.getString("SUN_CHANNEL_ID");
            appSecret = sdkParams.getString("appSecret");
        }
        try {
            // Builds the channel init info from the fields just loaded; an exception here or from
            // init itself is caught below and reported as failure.
            LdInfo ldInfo = new LdInfo();
            ldInfo.gameId = gameId;         //gameId
            ldInfo.channel = channel;         //主渠道
            ldInfo.sunChannel = sunChannel;      //子渠道
            ldInfo.appSecret = appSecret;     //appSecret
            LogUtils.e("leidian init game_id=" + gameId + " channel=" + channel);
            LdSdkManger.getInstance().init(mainActivity, ldInfo, new InitCallBack() {
                @Override
                public void callback(int code, String message) {
                   LogUtils.d("leidian init code=" + code + " desc=" + message);
                    // Channel code 0 maps to union code 1; any other code passes the channel's own
                    // message through with -1.
                    if (code == 0) {
                        HuoUnionAppFetcher.onResult(1, "初始化成功");
                    } else {
                        HuoUnionAppFetcher.onResult(-1, message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    public void setSwitchAccount(boolean switchAccount) {
    }


    /**
     * Called from UserImpl's constructor. It registers this object so that activity callbacks such
     * as back presses reach it, then repeats until both permissions are held.
     */
    public void sdkInitWrapper(final Activity activity) {
        HuoUnionSDK.getInstance().setActivityListener(this);

        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        // Both permissions are required before init; when both are already held, sdkInit runs
        // straight away.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Below API 23 permissions cannot be requested at runtime, so init is reported failed
            // and the app settings dialog is shown; init is not retried from here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                HuoUnionAppFetcher.onResult(-1, "游戏需要读取手机状态以及SDCard存储权限");
                MaterialDialogUtil.showAppSettingDialog(mainActivity, "游戏需要读取手机状态以及SDCard存储权限");
            } else {
                LogUtils.e("开始申请权限");
                PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.i("所有权限均已获得");
                        // Re-entering rechecks the permissions, which are now held, and falls
                        // through to sdkInit.
                        sdkInitWrapper(mainActivity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                        Toast.makeText(mainActivity, "部分权限未获得，重新调起初始化获取授权",
                                Toast.LENGTH_SHORT).show();
                        // Denial re-enters too, so the check fails again and the request is shown
                        // again; init only proceeds once both permissions are granted.
                        sdkInitWrapper(mainActivity);

                    }
                }).request();
            }
        } else {
            sdkInit();
        }
    }

    /**
     * Opens the channel login view; every outcome is reported through HuoUnionUserFetcher.
     */
    public void sdkLogin() {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
        try {
            LdSdkManger.getInstance().showLoginView(mainActivity, new LoginCallBack() {
                @Override
                public void callback(int code, String uid, String timestamp, String sign, String desc) {
                    String result = "demo:登录返回--" + "\n"
                            + "code:" + code + "\n"
                            + "uid: " + uid + "\n"
                            + "timestamp:" + timestamp + "\n"
                            + "desc:" + desc;
                    LogUtils.e("login callback result:" + result);

                    // Code 0 is success: the uid is stored for role submission, and the uid and
                    // sign become the member id and token.
                    if (code == 0) {
                        mUid = uid;
                        Mem mem = new Mem();
                        mem.setSdkMemId(uid);
                        mem.setSdkToken(sign);
                        // Collects the raw login response, which Gson later serialises into the
                        // member's ext field so the raw values reach the union side.
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", code);
                        map.put("uid", uid);
                        map.put("timestamp", timestamp);
                        map.put("sign", sign);
                        map.put("decs", desc);

                        LdUserInfo ldUserInfo = LdSdkManger.getInstance().getUserInfo();
                        if (ldUserInfo != null) {
                            // Auth flag 2 marks a real-name-verified user and 1 an unverified one;
                            // when no user info is returned, both member fields and both map
                            // entries are left out.
                            mem.setIs_auth(ldUserInfo.isAuthenticated ? 2 : 1);
                            mem.setReal_name(ldUserInfo.realName);
                            map.put("isAuthenticated", ldUserInfo.isAuthenticated);
                            map.put("realName", ldUserInfo.realName);
                        }

                        mem.setSdkExt(new Gson().toJson(map));
                        HuoUnionUserFetcher.accountSuccess(mem);
                    } else if (code == 1) {
                        HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                    } else {
                        HuoUnionUserFetcher.onLogoutFinished(1);
                    }

                }

            });
        } catch (Exception e) {
            // An exception thrown while opening the view is reported as a login failure.
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
    }


    /**
     * The JVM initialises this holder, and so creates the instance, only on first access from
     * getInstance, so creation is lazy and happens once.
     */
    public static class SingletonHolder {
        private static HuoUnionLeidianSDK instance = new HuoUnionLeidianSDK();
    }
}
