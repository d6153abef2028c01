/*
 * Ends BindAccountView's loading state, then on code 0 fills the status row; any other code shows
 * the error dialog. The text comes from isFlagI, not from the callback's data.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * The account's settings arrived: the status row tells whether a password is set.
 */
final class PermissionCallback extends NdCallbackListener {
	final BindAccountView view;

	PermissionCallback(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, Object data) {
		view.onVisibilityChanged(false);
		if (code == 0) {
			// isFlagI is true for every non-guest, and also when nobody is signed in, since guest
			// is then false.
			view.statusView.setText(PlatformManager.getInstance().isFlagI() ? StringRes.ndMoreAccountPassword
					: StringRes.ndMoreAccountNoSetPassword);
		} else {
			ErrorDialogHelper.showError(this, view.getContext(), code);
		}
	}
}
