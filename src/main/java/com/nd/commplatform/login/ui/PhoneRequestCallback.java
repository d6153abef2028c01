/*
 * Ends the page's busy state on every outcome. On code 0 the request button stays as it is and
 * startCountdown runs; on any other code the button is re-enabled and the error dialog shows.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * The code was sent: the countdown to the next request starts; on failure the button is
 * enabled again and the failure shows.
 */
final class PhoneRequestCallback extends NdCallbackListener {
	final PhoneRegisterContent content;

	PhoneRequestCallback(PhoneRegisterContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		if (code == 0) {
			content.startCountdown();
		} else {
			content.requestButton.setEnabled(true);
			ErrorDialogHelper.showError(this, content.getContext(), code);
		}
	}
}
