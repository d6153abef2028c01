/*
 * Error callback of an OrderTask: it reads the owner's requestId and response only when the call
 * arrives, and passes that response on to dispatchResult unchanged.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class OrderCompletionListener implements ErrorListener {
	final OrderTask owner;

	OrderCompletionListener(OrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		// Acts only when the status is non-zero and the id matches; the result is -2 with no data.
		if (status != 0) {
			if (requestId == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null);
				}
		}
	}
}
