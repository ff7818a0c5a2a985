/*
 * Resumes a payment that waited for real-name verification. Success calls startPay with the
 * owner's stored init values plus the session and payInfo kept when showChargeView paused. Failure
 * reports 1005 with the session id and an unverified-user message, and no payment starts.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;
import com.ld.sdk.account.entry.info.Session;

class VerifyPayListener implements VerifyIdCardListener {
	final SdkApiImpl owner;
	final Activity activity;
	final Session session;
	final LdPayInfo payInfo;
	final PayCallback payCallback;

	VerifyPayListener(SdkApiImpl owner, Activity activity, Session session, LdPayInfo payInfo, PayCallback payCallback) {
		this.owner = owner;
		this.activity = activity;
		this.session = session;
		this.payInfo = payInfo;
		this.payCallback = payCallback;
	}

	@Override
	public void callback(boolean isSuccess, String userName, boolean isAdult) {
		if (isSuccess) {
			SdkApiImpl.startPay(this.activity, this.owner.gameId, this.owner.channel,
					this.owner.sunChannel, this.owner.appSecret,
					this.session.userName, this.session.sessionId,
					this.payInfo, this.payCallback);
		} else {
			this.payCallback.callback(1005, this.session.sessionId, "", "", "用户未实名认证");
		}
	}
}
