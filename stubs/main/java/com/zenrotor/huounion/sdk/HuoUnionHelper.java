/*
 * Stands in for the union SDK's entry point (a host that can't be had): init stores the Activity
 * and the callback, then loads the plug-in's IPay and IUser named by the config; it sends login,
 * logout and exit to the plug-in and the lifecycle to its activity listener.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;

import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();
    private final HuoUnionSDK sdk = HuoUnionSDK.getInstance();

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    /**
     * The plug-in's IUser is made last: its constructor starts the plug-in's init, which needs the
     * Activity, the params and the callback. The orientation is for the union SDK's own screens,
     * which the stand-in has none of.
     */
    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean orientation) {
        sdk.context = activity;
        sdk.callback = callback;
        sdk.pay = (IPay) plugin("PAY_CLASS", activity);
        sdk.user = (IUser) plugin("USER_CLASS", activity);
    }

    private Object plugin(String key, Activity activity) {
        try {
            return Class.forName(sdk.sdkParams.getString(key)).getConstructor(Activity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("union plug-in " + key, e);
        }
    }

    public void login() {
        sdk.user.login();
    }

    public void logout() {
        sdk.user.logout();
    }

    /**
     * The plug-in's onBackPressed answers through HuoUnionAppFetcher.onExistResult when it returns
     * true; without a listener, or when it returns false, the host is told to show its own exit UI.
     */
    public void exitGame() {
        IActivityListener listener = sdk.activityListener;
        if (listener == null || !listener.onBackPressed()) {
            sdk.callback.onExitGameResult(-1);
        }
    }

    public void showDefaultExitUI() {
        new AlertDialog.Builder(sdk.context)
                .setMessage("确定退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> sdk.callback.onExitGameResult(1))
                .setNegativeButton("取消", (dialog, which) -> sdk.callback.onExitGameResult(0))
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdk.activityListener != null) {
            sdk.activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (sdk.activityListener != null) {
            sdk.activityListener.onNewIntent(intent);
        }
    }

    public void onRestart() {
        if (sdk.activityListener != null) {
            sdk.activityListener.onRestart();
        }
    }

    /**
     * Answers a pending PermissionUtils request first, then tells the activity listener.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (sdk.activityListener != null) {
            sdk.activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
