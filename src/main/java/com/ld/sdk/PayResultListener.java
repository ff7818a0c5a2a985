/*
 * Receives the pay view's outcome and keeps every value needed to start the same payment again.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.charge.listener.PayListener;

final class PayResultListener implements PayListener {
	final Activity activity;
	final String gameId;
	final String channel;
	final String sunChannel;
	final String appSecret;
	final String username;
	final String uid;
	final LdPayInfo payInfo;
	final PayCallback payCallback;
	/**
	 * Holds the event code from startPay's StatManager.startEvent, which callback uses to end that
	 * event.
	 */
	final int eventId;

	PayResultListener(Activity activity, String gameId, String channel, String sunChannel, String appSecret,
			String userName, String sessionId, LdPayInfo payInfo, PayCallback payCallback, int eventId) {
		this.activity = activity;
		this.gameId = gameId;
		this.channel = channel;
		this.sunChannel = sunChannel;
		this.appSecret = appSecret;
		this.username = userName;
		this.uid = sessionId;
		this.payInfo = payInfo;
		this.payCallback = payCallback;
		this.eventId = eventId;
	}

	@Override
	public void callback(int resultState, String desc, String amount, String orderId, String msg) {
		// Result -4 never reaches the game's callback; a real-name check runs instead, and
		// RealNameRetryListener restarts the payment on success.
		if (resultState == -4) {
			LdSdkManger.getInstance().verifyIdCard(new RealNameRetryListener(this));
		} else {
			this.payCallback.callback(resultState, this.uid, orderId, "", msg);
		}

		// Only the first line of msg is recorded, and only for non-zero results; for example
		// "fail\ncode" records "fail". The event also ends for -4.
		int lineEnd = msg.indexOf("\n");
		String message = (lineEnd != -1) ? msg.substring(0, lineEnd) : msg;
		StatManager.getInstance().endEvent(this.activity, this.eventId, resultState == 0 ? null : message);
	}
}
