/*
 * Turns a failure event with non-zero status on the owner's current request into a -2 result
 * carrying owner.buildPageList(). Events for other request ids are dropped.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class PayRecordFailureListener implements FailureListener {
	final PayRecordRequest owner;

	PayRecordFailureListener(PayRecordRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int requestId, int status, Exception exception) {
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(null, -2, owner.buildPageList());
		}
	}
}
