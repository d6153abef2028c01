/*
 * Goes back one content through ContentManager.goBack(null) when the verify page's back button is
 * tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Back: the page closes.
 */
final class PhoneBackClickListener implements View.OnClickListener {
	final PhoneVerifyContent content;

	PhoneBackClickListener(PhoneVerifyContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.goBack(null);
	}
}
