/*
 * Hands the tap to the registration page's onRequestCode, which sends a code to the entered
 * number.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Request: a code is sent to the number.
 */
final class PhoneRegisterRequestListener implements View.OnClickListener {
	final PhoneRegisterContent content;

	PhoneRegisterRequestListener(PhoneRegisterContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		content.onRequestCode();
	}
}
