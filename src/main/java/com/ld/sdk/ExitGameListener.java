/*
 * Forwards the exit action of the exit dialog to the game's ExitCallBack as code 0 with the
 * exit-game message.
 */
package com.ld.sdk;

import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.ui.dialog.ExitCallback;

class ExitGameListener implements ExitCallback {
	final SdkApiImpl owner;
	final ExitCallBack exitCallback;

	ExitGameListener(SdkApiImpl owner,ExitCallBack exitCallback) {
		this.owner = owner;
		this.exitCallback = exitCallback;
	}

	@Override
	public void onExit() {
		exitCallback.onFinish(0, "退出游戏");
	}
}
