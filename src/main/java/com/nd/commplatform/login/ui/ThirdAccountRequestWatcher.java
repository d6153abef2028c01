/*
 * Failure listener for ThirdAccountRequest; a failure with the owner's id and a non-zero status
 * becomes result -2 with the owner's response.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

/** Reports a failed ThirdAccountRequest as -2. */
class ThirdAccountRequestWatcher implements FailureListener {
	final ThirdAccountRequest owner;

	ThirdAccountRequestWatcher(ThirdAccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int requestId, int status, Exception exception) {
		// The exception is not passed on, so the owner only sees the -2 code.
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
