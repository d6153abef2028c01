/*
 * Error callback of a PaginationTask: unlike the other request listeners, it hands dispatchResult
 * an empty page list that holds the requested pagination instead of null.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class PaginationCompletionListener implements ErrorListener {
	final PaginationTask owner;

	PaginationCompletionListener(PaginationTask owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		// Acts only when status is non-zero and the id matches the owner's current request.
		if (status != 0) {
			if (requestId == owner.requestId)
				owner.dispatchResult(owner.response, -2, owner.getData());
		}
	}
}
