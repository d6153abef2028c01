/*
 * Error callback of a PageSource: it reads the owner's requestId and response only when the call
 * arrives, and passes that response to dispatchResult untouched.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class PageSourceCompletionListener implements ErrorListener {
	final PageSource owner;
	PageSourceCompletionListener(PageSource owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		// Acts only when status is non-zero and the requestId matches the current request; the result is
		// -2 with no data.
		if (status != 0) {
			if (requestId == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null);
				}
		}
	}
}
