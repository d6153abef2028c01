/*
 * Builds an NdPermission from the screen's controls, namely the chosen add-friend option and the
 * pay-password switch, and submits it through PlatformManager.savePermission, with
 * PermissionSaveCallback receiving the result.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;

class PermissionSaveClickListener implements View.OnClickListener {
	final PermissionSettingContent owner;

	PermissionSaveClickListener(PermissionSettingContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		View checked = owner.initView();
		// first option -> 0, third option -> 2, anything else -> 1
		int addFriendPermission = checked == owner.firstCheck ? 0 : 1;
		if (checked == owner.thirdCheck) {
			addFriendPermission = 2;
		}

		NdPermission settings = new NdPermission();
		NdAddFriendPermission permission = new NdAddFriendPermission();
		permission.setCanAddFriend(addFriendPermission);
		settings.setAddFriendPermission(permission);
		// A checked switch sends 1, an unchecked one 0.
		NDCanPayPassword canPayPassword = new NDCanPayPassword(owner.allowSwitch.isChecked() ? 1 : 0);
		settings.setCanPayPassword(canPayPassword);
		PermissionSaveCallback callbackListener = new PermissionSaveCallback(this);
		// Both visibility calls and the callback registration take place before savePermission is
		// called.
		owner.onVisibilityChanged(false);
		owner.setCallback(2, callbackListener, true);
		owner.onVisibilityChanged(true);
		PlatformManager.getInstance().savePermission(settings,
				owner.getContext(), callbackListener);
	}
}
