/*
 * Ends a login process by calling onVisibilityChanged(false) on the content and reloading its page
 * by the content's id. It then updates the shared login state on every call, with code 0 meaning
 * logged in, and broadcasts the status as an account switch.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

final class LoginContentRefresher implements NdMiscCallbackListener.OnLoginProcessListener {
	final NdFrameInnerContent content;

	LoginContentRefresher(NdFrameInnerContent content) {
		this.content = content;
	}

	@Override
	public void finishLoginProcess(int status) {
		boolean isLoggedIn;

		content.onVisibilityChanged(false);
		isLoggedIn = status == 0;
		content.loadPage(content.getId());
		ContentManager.updateLoginState(isLoggedIn);
		NdMiscCallbackListener.notifySwitchAccount(status);
		return;
	}
}
