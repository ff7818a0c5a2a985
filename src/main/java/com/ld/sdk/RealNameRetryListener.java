/*
 * Runs after the real-name check requested for pay result -4. Success restarts startPay with every
 * value PayResultListener kept, so the same order is tried again. Failure only shows a toast
 * asking for verification first, and the game's PayCallback is not called.
 */
package com.ld.sdk;

import com.ld.sdk.account.api.VerifyIdCardListener;
import com.ld.sdk.common.util.LdToastUitl;

class RealNameRetryListener implements VerifyIdCardListener {
	final PayResultListener payListener;

	RealNameRetryListener(PayResultListener payListener) {
		this.payListener = payListener;
	}

	@Override
	public void callback(boolean isSuccess, String userName, boolean isAdult) {
		if (isSuccess) {
			SdkApiImpl.startPay(this.payListener.activity, this.payListener.gameId,
					this.payListener.channel, this.payListener.sunChannel,
					this.payListener.appSecret, this.payListener.username, this.payListener.uid,
					this.payListener.payInfo, this.payListener.payCallback);
		} else {
			LdToastUitl.ToastMessage(this.payListener.activity, "请实名认证后在充值!");
		}
	}
}
