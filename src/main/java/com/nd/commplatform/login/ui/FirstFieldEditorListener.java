/*
 * Editor action listener that moves focus to the owner's password input for any action and
 * consumes the action by returning true.
 */
package com.nd.commplatform.login.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class FirstFieldEditorListener implements TextView.OnEditorActionListener {
	final RegisterInnerContent owner;
	
	FirstFieldEditorListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		owner.passwordInput.requestFocus();
		return true;
	}
}
