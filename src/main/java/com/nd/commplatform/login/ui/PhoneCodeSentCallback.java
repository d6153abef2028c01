/*
 * Runs on every outcome of the code request: it ends the busy state and re-enables Next. Code 0
 * opens the inline registration page for content.phoneNo; any other code shows the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * The verification code went out to the number: the page where it is typed in opens; on
 * failure the button works again and the failure shows.
 */
final class PhoneCodeSentCallback extends NdCallbackListener {
	final PhoneVerifyContent content;

	PhoneCodeSentCallback(PhoneVerifyContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		// The button is enabled in both branches, so Next can be tapped again even after a
		// successful send.
		content.nextButton.setEnabled(true);
		if (code == 0) {
			PhoneRegisterContent.openRegisterInline(content.phoneNo);
		} else {
			ErrorDialogHelper.showError(this, content.getContext(), code);
		}
	}
}
