/*
 * IUser adapter that forwards the merge SDK's user calls to the WanKaSDK singleton: exit, init,
 * login, logout, role-data submission, activity results, permission results, new intents and the
 * Activity lifecycle. The remaining IUser methods are empty, and showAccountCenter always returns
 * false.
 */
package com.cyvatix.channel.wanka;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.IUser;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

public class WanKaUser implements IUser {
    public Bundle bundle;
    public Activity activity;
    /**
     * Shared singleton, so every WanKaUser instance drives the same login state and callbacks.
     */
    private WanKaSDK sdk;

    /**
     * The constructor's activity is not stored; the activity field is set only by init.
     */
    public WanKaUser(Activity activity) {

        sdk = WanKaSDK.getInstance();

    }

    /**
     * 退出游戏
     */
    @Override
    public void exit() {
        sdk.exit();
    }

    /**
     * 初始化
     */
    @Override
    public void init(Activity context) {
        this.activity = context;
        // WanKaSDK.init registers the callback through which login, logout, pay and exit results
        // come back, so this belongs before those calls.
        sdk.init(context);
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        sdk.login();

    }

    /**
     * 自定义登录
     */
    @Override
    public void loginCustom(String customParam) {

    }

    /**
     * 注销账号
     */
    @Override
    public void logout() {
        sdk.logout();
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void submitEvent(String paramString1, String paramString2, String paramString3, String paramString4) {

    }

    @Override
    public void realNameRegister() {

    }

    /**
     * 显示帐号中心
     */
    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void postGiftCode(String giftCode) {

    }

    /**
     * 提交游戏角色信息
     */
    @Override
    public void submitExtraData(UserExtraData extraData) {
        // WanKaSDK maps the data type to a HuoUnion event and parses creation time and level as
        // numbers, throwing on non-numeric values.
        sdk.submitExtendData(extraData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Activity 生命周期对应的方法
     */
    @Override
    public void onCreate(Activity activity) {
        // WanKaSDK.onCreate, onDestroy, onStart and onStop are empty, so those four lifecycle
        // calls have no effect.
        sdk.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        sdk.onDestroy(activity);

    }

    @Override
    public void onNewIntent(Intent intent) {
        sdk.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        // Hides the float button while logged in; onResume shows it again.
        sdk.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        sdk.onReStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        sdk.onResume(activity);

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Keeps only the latest Bundle in the public field; nothing here reads it back.
        this.bundle = bundle;

    }

    @Override
    public void onStart(Activity activity) {
        sdk.onStart(activity);

    }

    @Override
    public void onStop(Activity activity) {
        sdk.onStop(activity);
    }


}
