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
	final int resultCode;
	final String username;

	PopupResultListener(SdkApiImpl owner, Activity activity, int resultCode, String username) {
		this.owner = owner;
		this.activity = activity;
		this.resultCode = resultCode;
		this.username = username;
	}

	@Override
	public void onDismiss(final boolean closable) {
		this.owner.showPendingNotices(this.activity, this.resultCode, this.username);
	}
}
