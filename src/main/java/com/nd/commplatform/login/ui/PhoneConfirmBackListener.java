/*
 * Goes back one content through ContentManager.goBack(null) when the confirm page's back button is
 * tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Back: the page closes.
 */
final class PhoneConfirmBackListener implements View.OnClickListener {
	final PhoneConfirmContent content;

	PhoneConfirmBackListener(PhoneConfirmContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.goBack(null);
	}
}
