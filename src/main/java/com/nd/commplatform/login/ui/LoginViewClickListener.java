/*
 * On click, passes a null LoginResult to ContentManager.setResult.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class LoginViewClickListener implements View.OnClickListener {
	final AccountLoginContent owner;

	LoginViewClickListener(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.setResult((LoginResult) null);
	}
}
