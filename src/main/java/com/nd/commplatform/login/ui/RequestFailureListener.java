/*
 * Default failure listener of RequestBase: a non-zero status for the current request reports -2
 * without a parser or data, and the exception is ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class RequestFailureListener implements FailureListener {
	final RequestBase owner;

	RequestFailureListener(RequestBase owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int requestId, int status, Exception exception) {
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(null, -2, null);
		}
	}
}
