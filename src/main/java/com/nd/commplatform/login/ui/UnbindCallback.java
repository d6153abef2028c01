/*
 * Callback that ends the bind-account view's waiting state, then reloads its accounts on code 0 or
 * shows the error for any other code.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * The sign-in with the bound account ended: on success the bound accounts are loaded again,
 * else the failure is shown.
 */
final class UnbindCallback extends NdCallbackListener {
	final BindAccountView view;

	UnbindCallback(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, Object data) {
		view.onVisibilityChanged(false);
		if (code == 0) {
			view.loadTypeOneAccounts();
		} else {
			ErrorDialogHelper.showError(this, view.getContext(), code);
		}
	}
}
