/*
 * Treats an error event on the owner's current request as a failed load: code -2 plus whatever
 * owner.buildPageList() gives. Events for other ids, and status 0, are ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class PayRecordCloseListener implements ErrorListener {
	final PayRecordRequest owner;

	PayRecordCloseListener(PayRecordRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int status) {
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(null, -2, owner.buildPageList());
		}
	}
}
