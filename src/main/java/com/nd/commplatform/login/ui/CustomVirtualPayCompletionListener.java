/*
 * Serves as the error listener of a CustomVirtualPayTask. fireStatus also calls it with status 0
 * after every successful reply, and the status check lets that case pass without any effect.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class CustomVirtualPayCompletionListener implements ErrorListener {
	
	final CustomVirtualPayTask owner;

	
	CustomVirtualPayCompletionListener(CustomVirtualPayTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onError(int requestId, int status) {
		// Acts only when the status is non-zero and the id matches; the result is -2 with no data
		// for the custom pay task.
		if (status != 0) {
			
			if (requestId == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null);
			
			}
		}
	}
}
