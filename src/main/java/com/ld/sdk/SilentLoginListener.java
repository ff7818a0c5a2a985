/*
 * Handles loginSilence results like LoginResultListener, except that the raw code reaches the game
 * unmapped, so 1000 and 3002 arrive as they are.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

class SilentLoginListener implements LoginListener {
	final SdkApiImpl owner;
	final LoginCallBack loginCallback;
	final Activity activity;

	SilentLoginListener(SdkApiImpl owner, LoginCallBack loginCallback, Activity activity) {
		this.owner = owner;
		this.loginCallback = loginCallback;
		this.activity = activity;
	}

	@Override
	public void callback(int resultState, String resultDesc, Session session) {
		// With no game listener every result is dropped, including the notice and float ball
		// steps.
		if (this.loginCallback != null) {
			if (resultState == 1001 || resultState == 1002 || resultState == 1003 ||
					resultState == 1004 || resultState == 3 || resultState == 2 || session == null) {
				this.loginCallback.callback(resultState, "", "", "", resultDesc);
				return;
			}
			switch (resultState) {
				case 20200218:
					this.loginCallback.callback(20200218, "", "", "", "");
					break;
				default:
					// Notices are keyed by session.userName, so a different user resets the
					// per-user notice flags.
					this.owner.showPendingNotices(this.activity, resultState, session.userName);
					this.owner.showFloatWindow(this.activity, true);
					this.loginCallback.callback(resultState, session.sessionId,
							session.timestamp, session.sign, resultDesc);
			}
		}
	}
}
