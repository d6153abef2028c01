/*
 * On click, opens help content through ContentManager.showHelp.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class LoginHelpClickListener implements View.OnClickListener {
	final AccountLoginContent owner;

	LoginHelpClickListener(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.showHelp();
	}
}
