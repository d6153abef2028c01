/*
 * Ends a login process for a frame content. It calls onVisibilityChanged(false) on the content,
 * and it updates the shared login state only when the result (code 0 means logged in) differs from
 * the state captured at construction. It then broadcasts the code as an account switch.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

final class LoginContentFinisher implements NdMiscCallbackListener.OnLoginProcessListener {
	final NdFrameInnerContent content;
	final boolean wasLoggedIn;

	LoginContentFinisher(NdFrameInnerContent content, boolean wasLoggedIn) {
		this.content = content;
		this.wasLoggedIn = wasLoggedIn;
		return;
	}

	@Override
	public void finishLoginProcess(int code) {
		boolean isLoggedIn;

		content.onVisibilityChanged(false);
		isLoggedIn = code == 0;
		if (wasLoggedIn != isLoggedIn)
			ContentManager.updateLoginState(isLoggedIn);
		NdMiscCallbackListener.notifySwitchAccount(code);
		return;
	}
}
