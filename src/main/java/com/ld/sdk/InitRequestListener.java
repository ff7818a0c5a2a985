/*
 * Receives the account system's init result and turns 1000 into 0 and anything else into 1 for the
 * game's InitCallBack. It then enables statistics for the game id and ends the init event started
 * in SdkApiImpl.init, recording the description only on failure.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.analytics.StatManager;

class InitRequestListener implements RequestListener {
	final SdkApiImpl owner;
	final InitCallBack callback;
	final Activity activity;
	final int eventId;

	InitRequestListener(SdkApiImpl owner, InitCallBack callback, Activity activity, int eventId) {
		this.owner = owner;
		this.callback = callback;
		this.activity = activity;
		this.eventId = eventId;
	}

	@Override
	public void callback(int resultState, String resultDesc) {
		if (resultState == 1000) {
			callback.callback(0, resultDesc);
		} else {
			callback.callback(1, resultDesc);
		}
		
		StatManager.getInstance().enable(this.activity, AccountApiImpl.getInstance().getGameId(), !AccountManager.getInstance().isBaiduClosed());
		StatManager.getInstance().endEvent(this.activity, this.eventId, resultState == 1000 ? null : resultDesc);
	}
}
