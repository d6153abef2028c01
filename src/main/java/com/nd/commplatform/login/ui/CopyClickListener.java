/*
 * On click, copies the account field's current text through ClipboardHelper.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class CopyClickListener implements View.OnClickListener {
	final AccountLoginContent owner;

	CopyClickListener(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public void onClick(View view) {
		ClipboardHelper.copy(owner.accountInput.getText().toString());
	}
}
