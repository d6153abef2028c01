/*
 * Passes the confirm page's phoneNumber to PhoneVerifyContent.openVerifyPage, which opens the page
 * that sends a code.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Next: the bound number is verified.
 */
final class PhoneConfirmNextListener implements View.OnClickListener {
	final PhoneConfirmContent content;

	PhoneConfirmNextListener(PhoneConfirmContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		PhoneVerifyContent.openVerifyPage(content.phoneNumber);
	}
}
