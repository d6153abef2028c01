/*
 * Default error listener of RequestBase: a non-zero status for the current request gives -2 with
 * no parser, so the listener's message is empty.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class RequestCompletionListener implements ErrorListener {
	final RequestBase owner;

	RequestCompletionListener(RequestBase owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(null, -2, null);
		}
	}
}
