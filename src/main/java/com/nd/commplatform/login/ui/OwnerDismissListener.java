/*
 * Dismisses whichever dialog delivered the click and ignores the button index, so the same
 * listener behaves the same on any button it is set on.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

/**
 * Cancel in the account menu's dialogs: the dialog closes and the menu stays.
 */
final class OwnerDismissListener implements DialogInterface.OnClickListener {
	final AccountMenuView menu;

	OwnerDismissListener(AccountMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
