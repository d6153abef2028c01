/*
 * Opens the help content through ContentManager.showHelp() when the confirm page's link is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * The help link: the login help page opens.
 */
final class PhoneConfirmLinkListener implements View.OnClickListener {
	final PhoneConfirmContent content;

	PhoneConfirmLinkListener(PhoneConfirmContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.showHelp();
	}
}
