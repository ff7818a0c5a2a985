/*
 * Forwards closing of the exit dialog to the game's ExitCallBack as code 1 with the continue-game
 * message; the exit action sends 0.
 */
package com.ld.sdk;

import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.ui.dialog.CloseCallback;

class ContinueGameListener implements CloseCallback {
	final SdkApiImpl owner;
	final ExitCallBack continueCallback;

	ContinueGameListener(SdkApiImpl owner, ExitCallBack continueCallback) {
		this.owner = owner;
		this.continueCallback = continueCallback;
	}

	@Override
	public void onClose() {
		continueCallback.onFinish(1, "继续游戏");
	}
}
