/*
 * Forwards every click on the view it is set on to the activity's onLoginClick, where the choice
 * between logging in and the account screen is made.
 */
package com.ralrazo.UI.more;

import android.view.View;

/**
 * The user name on the More page: logs in, or opens the account screen when logged in.
 */
class LoginClickListener implements View.OnClickListener {

	final UIMoreAty activity;

	LoginClickListener(UIMoreAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onLoginClick();
	}

}
