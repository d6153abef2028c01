/*
 * Any editor action on the field moves focus to the password field; returning true marks the
 * action as handled, so the default action does not run.
 */
package com.nd.commplatform.login.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginFocusEditorListener implements TextView.OnEditorActionListener {
	final AccountLoginContent owner;

	LoginFocusEditorListener(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public boolean onEditorAction(TextView view, int what, KeyEvent key) {
		owner.passwordInput.requestFocus();
		return true;
	}
}
