/*
 * Continues showLoginView after the account system is initialised again. The progress dialog is
 * always dismissed first. Result 1000 then opens the login screen through startLoginActivity with
 * the saved arguments, and any other result reports code 1 to the game with null session values
 * and an init-error message.
 */
package com.ld.sdk;

import android.app.Activity;
import android.app.Dialog;

import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.listener.RequestListener;

class LoginInitListener implements RequestListener {
	final SdkApiImpl owner;
	final Dialog progressDialog;
	final Activity activity;
	final boolean autoLoginFlag;
	final LoginCallBack loginCallback;

	LoginInitListener(SdkApiImpl owner, Dialog progressDialog, Activity activity, boolean autoLoginFlag, LoginCallBack loginCallback) {
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.activity = activity;
		this.autoLoginFlag = autoLoginFlag;
		this.loginCallback = loginCallback;
	}

	@Override
	public void callback(int resultState, String resultDesc) {
		this.progressDialog.dismiss();
		if (resultState == 1000) {
			this.owner.startLoginActivity(this.activity, this.autoLoginFlag, this.loginCallback);
		} else {
			this.loginCallback.callback(1, null, null, null, "初始化异常, 无法登陆");
		}
	}
}
