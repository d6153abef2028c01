/*
 * An editor action on the field clicks moreOptionsButton programmatically, so that button's click
 * listener runs; returning true consumes the action.
 */
package com.nd.commplatform.login.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginSubmitEditorListener implements TextView.OnEditorActionListener {
	final AccountLoginContent owner;

	LoginSubmitEditorListener(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public boolean onEditorAction(TextView view, int what, KeyEvent event) {
		owner.moreOptionsButton.performClick();
		return true;
	}
}
