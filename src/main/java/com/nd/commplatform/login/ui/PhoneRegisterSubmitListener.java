/*
 * Hands the tap to the registration page's onSubmit, which checks the code the user entered.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Submit: the code the user received is checked.
 */
final class PhoneRegisterSubmitListener implements View.OnClickListener {
	final PhoneRegisterContent content;

	PhoneRegisterSubmitListener(PhoneRegisterContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		content.onSubmit();
	}
}
