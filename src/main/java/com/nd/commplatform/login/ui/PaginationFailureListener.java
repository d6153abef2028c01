/*
 * Failure callback of a PaginationTask: the exception goes unread, and each qualifying failure
 * reports -2 with a fresh getData() list, so the reported result still carries the requested
 * pagination.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class PaginationFailureListener implements FailureListener {
	final PaginationTask owner;

	PaginationFailureListener(PaginationTask owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(final int requestId, final int status, Exception exception) {
		// Acts only when the id matches the current request and the second value is non-zero.
		if (requestId == owner.requestId && status != 0) {		
			owner.dispatchResult(owner.response, -2, owner.getData());
		}
	}
}
