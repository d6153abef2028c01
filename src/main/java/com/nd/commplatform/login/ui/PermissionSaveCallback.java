/*
 * Handles the result of saving permissions. It first calls onVisibilityChanged(false) on the
 * owner; code 0 then shows a success message and leaves the content, and any other code shows the
 * error for that code.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPermission;

final class PermissionSaveCallback extends NdCallbackListener {
	final PermissionSaveClickListener owner;

	PermissionSaveCallback(PermissionSaveClickListener owner) {
		this.owner = owner;
	}

	public void onPermissionResult(int result, NdPermission permission) {
		owner.owner.onVisibilityChanged(false);
		if (result == 0) {
			ErrorDialogHelper.showError(owner.owner.getContext(), StringRes.ndSubmitSuccess);
			ContentManager.exit();
		} else {
			ErrorDialogHelper.showError(this,
					owner.owner.getContext(), result);
		}
	}

	@Override
	public void callback(int code, Object result) {
		onPermissionResult(code, (NdPermission) result);
	}
}
