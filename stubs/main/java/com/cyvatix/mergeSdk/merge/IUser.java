/*
 * Stands in for the merge SDK's user plug-in interface (the merge SDK is a host that can't be had
 * here): the calls it makes on a channel's user adapter, which it creates by its (Activity) constructor.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.param.UserExtraData;

public interface IUser {
    void exit();

    void init(Activity activity);

    void login();

    void loginCustom(String customParam);

    void logout();

    void switchLogin();

    void queryAntiAddiction();

    void submitEvent(String paramString1, String paramString2, String paramString3, String paramString4);

    void realNameRegister();

    boolean showAccountCenter();

    void postGiftCode(String giftCode);

    void submitExtraData(UserExtraData extraData);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Bundle bundle);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
