/*
 * Hands the tap to the page's requestVerifyCode; that method does the sending and any checks.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Next: a verification code is sent to the number.
 */
final class PhoneNextClickListener implements View.OnClickListener {
	final PhoneVerifyContent content;

	PhoneNextClickListener(PhoneVerifyContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		content.requestVerifyCode();
	}
}
