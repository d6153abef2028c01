package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;



/**
 * The platforms an account can be bound to arrived ("List" of the reply).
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
			view.platformList = BoundListCallback.list(data);
			view.updatePlatformList(view.platformList);
		} else {
			ErrorDialogHelper.showError(this, view.getContext(), code);
		}
	}
}
