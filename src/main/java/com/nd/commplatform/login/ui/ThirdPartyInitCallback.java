/*
 * Callback that ends the login page's waiting state and reports a non-zero code through the error
 * dialog; the reply data is ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * Held by the login page while it waits; a failure of the page's first request shows.
 */
final class ThirdPartyInitCallback extends NdCallbackListener {
	final ThirdPartyLoginContent content;

	ThirdPartyInitCallback(ThirdPartyLoginContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		// Success does nothing further.
		if (code != 0) {
			ErrorDialogHelper.showError(this, content.getContext(), code);
		}
	}
}
