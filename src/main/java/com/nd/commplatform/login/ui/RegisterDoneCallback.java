/*
 * Handles a registration result and frees callback slot 2. Success clears the remembered account
 * name, records codes 1 and 3, and logs in through LoginFlow, which exits via ProcessDoneListener.
 * Failure shows the error and re-enables the complete button.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class RegisterDoneCallback extends NdCallbackListener {
	final RegisterInnerContent owner;
	
	RegisterDoneCallback(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void callback(int errorCode, Object result) {
		owner.removeCallback(2);
		owner.onVisibilityChanged(false);
		if (errorCode == 0) {
			RegisterInnerContent.lastAccountName = null;
			LoginErrorState.record(1, errorCode);
			LoginErrorState.record(3, errorCode);
			LoginFlow.loginFromContent(owner, new ProcessDoneListener(this));
		} else {
			ErrorDialogHelper.showError(this, owner.getContext(), errorCode);
			owner.findViewById(SdkRes.IdRes.ndAccountRegisterComplete).setEnabled(true);
		}
	}
}
