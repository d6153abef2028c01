/*
 * Dispatches taps on the account page by comparing the clicked view with BindAccountView's fields;
 * a view that matches none of them is ignored.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * The account page's rows: the auto-login box, the password row (change or set it), the
 * platforms row (bind one) and the bound account's row (sign in with it).
 */
final class ProfileClickListener implements View.OnClickListener {
	final BindAccountView view;

	ProfileClickListener(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v == view.loginCheckBox) {
			PlatformManager.getInstance().setAutoLogin(view.loginCheckBox.isChecked());
		} else if (v == view.bindRowView) {
			ContentManager.showView(1110, null);
		} else if (v == view.platformRow) {
			LoginResult arg = new LoginResult(4001);
			// The platform list goes to page 1005 inside this LoginResult under the key "list".
			arg.put("list", view.platformList);
			ContentManager.showView(1005, arg);
		}
	}
}
