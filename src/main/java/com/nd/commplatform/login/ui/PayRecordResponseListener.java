/*
 * Forwards a progress event to owner.onResponse only when its id matches the owner's current
 * requestId. Unlike the error and failure listeners, it does not check status.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class PayRecordResponseListener implements ProgressListener {
	final PayRecordRequest owner;

	PayRecordResponseListener(PayRecordRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		if (requestId == owner.requestId) {
			owner.onResponse(requestId);
		}
	}
}
