/*
 * Listener for the bindable-platform request: every result first calls onVisibilityChanged(false).
 * Success stores the list on the view before redrawing, and failure shows the code's error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;

/**
 * The platforms an account can be bound to arrived (a List of NdThirdPartyPlatform).
 */
final class BindingListCallback extends NdCallbackListener {
	final BindAccountView view;

	BindingListCallback(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, Object data) {
		view.onVisibilityChanged(false);
		if (code == 0) {
			view.platformList = (List) data;
			view.updatePlatformList(view.platformList);
		} else {
			ErrorDialogHelper.showError(this, view.getContext(), code);
		}
	}
}
