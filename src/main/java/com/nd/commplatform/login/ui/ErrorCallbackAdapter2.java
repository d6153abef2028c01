/*
 * Forwards request failures to a LoginOwner. A zero code is ignored, and only a failure of the
 * owner's current request reports −2 for the pending index.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class ErrorCallbackAdapter2 implements ErrorListener {
	
	ErrorCallbackAdapter2(LoginOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(int requestIndex, int errorCode) {
		if (errorCode == 0) {
			return;
		}
		if (requestIndex == owner.currentIndex) {
			owner.notifyError(owner.pendingIndex, -2, null);
		}
	}
	
	final LoginOwner owner;
}
