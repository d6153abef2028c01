package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class AuErrorListener implements FailureListener {
	final PaginationTask owner;

	AuErrorListener(PaginationTask owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(final int parameter1, final int parameter2, Exception parameter3) {
		// Acts only when the id matches the current request and the second value is non-zero.
		if (parameter1 == owner.requestId && parameter2 != 0) {		
			owner.dispatchResult(owner.response, -2, owner.getData());
		}
	}
}
