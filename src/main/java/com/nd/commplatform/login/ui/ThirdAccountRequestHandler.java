/*
 * Progress listener that forwards a progress event to its owning ThirdAccountRequest, ignoring
 * events whose id belongs to another request.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

/** Hands ThirdAccountRequest its reply once it has fully arrived. */
class ThirdAccountRequestHandler implements ProgressListener {
	final ThirdAccountRequest owner;

	ThirdAccountRequestHandler(ThirdAccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		// The status is never looked at, so any event with a matching id counts.
		if (requestId == owner.requestId) {
			owner.onResponse(requestId);
		}
	}
}
