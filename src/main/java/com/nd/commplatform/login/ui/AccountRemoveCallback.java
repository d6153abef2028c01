/*
 * Listener that holds the host and the deleted name. Every result first calls
 * host.onVisibilityChanged(false), and a non-zero code goes to the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * Result of deleting a kept account from the account-manage panel: on success the rows are read
 * again.
 */
final class AccountRemoveCallback extends NdCallbackListener {
	final DelayedInitTask host;
	final String account;

	AccountRemoveCallback(DelayedInitTask host, String account) {
		this.host = host;
		this.account = account;
	}

	@Override
	public void callback(int code, Object data) {
		host.onVisibilityChanged(false);
		if (code == 0) {
			host.accountAdapter.refresh(true);
		} else {
			ErrorDialogHelper.showError(this, host.getContext(), code);
		}
	}
}
