/*
 * Passes the input page's context and typed phoneNumber to PhoneRegisterContent.openRegisterPage
 * when Next is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Next: the number goes on to registration by phone.
 */
final class PhoneInputNextListener implements View.OnClickListener {
	final PhoneInputContent content;

	PhoneInputNextListener(PhoneInputContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		PhoneRegisterContent.openRegisterPage(content.getContext(), content.phoneNumber);
	}
}
