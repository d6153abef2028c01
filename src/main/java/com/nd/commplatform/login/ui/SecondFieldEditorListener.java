/*
 * Editor action listener that submits the owner's form for any action from the field and consumes
 * the action by returning true.
 */
package com.nd.commplatform.login.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class SecondFieldEditorListener implements TextView.OnEditorActionListener {
	final RegisterInnerContent owner;
	
	SecondFieldEditorListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		owner.submit();
		return true;
	}
}
