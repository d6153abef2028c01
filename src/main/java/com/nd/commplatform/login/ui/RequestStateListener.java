/*
 * Default progress listener: any event for the current request, whatever its status, hands control
 * to onRequestComplete to read the reply.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class RequestStateListener implements ProgressListener {
	final RequestBase owner;

	RequestStateListener(RequestBase owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		if (requestId == owner.requestId) {
			owner.onRequestComplete(requestId);
		}
	}
}
