/*
 * Turns login results from the login screen into LoginCallBack calls; on success it also shows
 * pending notices and the float ball.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

class LoginResultListener implements LoginListener {
	final SdkApiImpl owner;
	final LoginCallBack loginCallback;
	final Activity activity;

	LoginResultListener(SdkApiImpl owner, LoginCallBack loginCallback, Activity activity) {
		this.owner = owner;
		this.loginCallback = loginCallback;
		this.activity = activity;
	}

	@Override
	public void callback(int resultState, String resultDesc, Session session) {
		// These codes and 20200218 pass straight to the game with empty session values, and no
		// notices or float ball follow.
		if (resultState == 1001 || resultState == 1002 || resultState == 1003 || resultState == 1004 || resultState == 3 || resultState == 2) {
			this.loginCallback.callback(resultState, "", "", "", resultDesc);
			return;
		}
		switch (resultState) {
			case 20200218:
				this.loginCallback.callback(20200218, "", "", "", "");
				break;
			default:
				// Other codes are mapped: 1000 and 3002 become 0, others above 1000 become 1, and
				// lower values pass unchanged. For example, 1005 reaches the game as 1, while
				// showPendingNotices still receives 1005.
				int loginState = (resultState == 1000 || resultState == 3002) ? 0 :
						(resultState > 1000 ? 1 : resultState);

				this.owner.showPendingNotices(this.activity, resultState, session.userName);
				this.owner.showFloatWindow(this.activity, true);
				this.loginCallback.callback(loginState, session.sessionId,
						session.timestamp, session.sign, resultDesc);
		}
	}
}
