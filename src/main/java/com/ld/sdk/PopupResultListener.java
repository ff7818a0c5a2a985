/*
 * Keeps the arguments of one showPendingNotices call and calls it again with them when a notice
 * dialog is dismissed, so the next pending notice can appear.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.ui.dialog.AnnouncementCallback;

class PopupResultListener implements AnnouncementCallback {
	final SdkApiImpl owner;
	final Activity activity;
	final int requestCode;
	final String requestKey;

	PopupResultListener(SdkApiImpl owner, Activity activity, int requestCode, String requestKey) {
		this.owner = owner;
		this.activity = activity;
		this.requestCode = requestCode;
		this.requestKey = requestKey;
	}

	@Override
	public void onDismiss(final boolean closable) {
		this.owner.showPendingNotices(this.activity, this.requestCode, this.requestKey);
	}
}
