package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class AvErrorListener implements FailureListener {
	final PageSource owner;

	AvErrorListener(PageSource owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(final int parameter1, final int parameter2, Exception parameter3) {
		// Acts only when the request id matches and the second value is non-zero; the result is -2
		// with no data.
		if (parameter1 == owner.requestId && parameter2 != 0) {				
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
