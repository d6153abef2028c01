/*
 * Handles clicks on the permission screen: the pay-password switch either reverts and notifies the
 * outer frame or opens a password dialog, and any other view goes to applyPermission.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class PayPasswordClickListener implements View.OnClickListener {
	final PermissionSettingContent owner;

	PayPasswordClickListener(PermissionSettingContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// pay password switch
		if (view == owner.allowSwitch) {
			// switch turned off: turn it back on and notify
			if (!owner.allowSwitch.isChecked()) {
				owner.allowSwitch.setChecked(!owner.allowSwitch.isChecked());
				owner.notifyOuterFrame(owner.allowSwitch.isChecked());
			} else {

				// The platform's isFlagI setting picks between the plain-text input dialog and the
				// other input dialog.
				if (!PlatformManager.getInstance().isFlagI()) {
					owner.showPlainTextInputDialog();
				} else {
					owner.showInputDialog();
				}
			}
		} else {
			owner.applyPermission(view);
		}
	}
}
