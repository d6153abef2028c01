/*
 * Goes back one content through ContentManager.goBack(null) when the registration page's back
 * button is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Back: the page closes.
 */
final class PhoneRegisterBackListener implements View.OnClickListener {
	final PhoneRegisterContent content;

	PhoneRegisterBackListener(PhoneRegisterContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.goBack(null);
	}
}
