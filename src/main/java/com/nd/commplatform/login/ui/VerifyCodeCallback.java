/*
 * On a 0 result, stores the returned string as RegisterInnerContent.lastAccountName. It fills the
 * account input with that string only when the input is empty, so text the user typed is kept.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class VerifyCodeCallback extends NdCallbackListener {
	final RegisterInnerContent owner;
	
	VerifyCodeCallback(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	public void handleResult(int errorCode, String verifyCode) {
		owner.onVisibilityChanged(false);
		if (errorCode == 0) {
			RegisterInnerContent.lastAccountName = verifyCode;
			if (owner.accountInput.getText().toString().length() == 0) {
				owner.accountInput.setText(verifyCode);
			}
		}
	}

	@Override
	public void callback(int errorCode, Object result) {
		handleResult(errorCode, (String) result);
	}
}
