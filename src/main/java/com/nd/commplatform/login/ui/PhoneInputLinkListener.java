/*
 * Opens the help content through ContentManager.showHelp() when the input page's link is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * The help link: the login help page opens.
 */
final class PhoneInputLinkListener implements View.OnClickListener {
	final PhoneInputContent content;

	PhoneInputLinkListener(PhoneInputContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.showHelp();
	}
}
