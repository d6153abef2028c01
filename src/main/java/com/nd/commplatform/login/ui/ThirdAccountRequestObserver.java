/*
 * Error listener for ThirdAccountRequest that turns a matching, non-zero error into a -2 result
 * carrying the owner's stored response and no data.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

/** Reports a ThirdAccountRequest that ended with an error status as -2. */
class ThirdAccountRequestObserver implements ErrorListener {
	final ThirdAccountRequest owner;

	ThirdAccountRequestObserver(ThirdAccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		// A zero status or another request's id leaves the owner untouched.
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
