/*
 * Failure callback for a ShopTask: it passes the task's last parsed response, so dispatchResult
 * can take its message from the previous reply, if there is one. The exception is unused.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class ShopFailureListener implements FailureListener {
	
	final ShopTask owner;

	
	ShopFailureListener(ShopTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onFailure(final int requestId, final int status, Exception exception) {
		// Acts only when the request matches and the second value is non-zero; the result is -2
		// with null.
		if (requestId == owner.requestId && status != 0) {
		
			owner.dispatchResult(owner.response, -2, null);
	
		}
	}
}
