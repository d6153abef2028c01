/*
 * Routes clicks from the owner's two buttons to ContentManager.showView, each opening its own view
 * id with no extras.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {
	final ActionChoiceContent owner;

	ActionButtonClickListener(ActionChoiceContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// Buttons are matched by identity, and clicks from any other view do nothing.
		if (view == owner.firstButton) {
			ContentManager.showView(1112, null);
		} else if (view == owner.secondButton) {
			ContentManager.showView(1107, null);
		}
	}
}
