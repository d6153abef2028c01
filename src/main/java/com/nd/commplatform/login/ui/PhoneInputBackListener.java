/*
 * Goes back one content through ContentManager.goBack(null) when the input page's back button is
 * tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Back: the page closes.
 */
final class PhoneInputBackListener implements View.OnClickListener {
	final PhoneInputContent content;

	PhoneInputBackListener(PhoneInputContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.goBack(null);
	}
}
