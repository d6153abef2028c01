/*
 * Failure listener of a DataRequest: a non-zero failure status for the request's current id sends
 * the -2 result with the request's response and no data, and the exception is dropped.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

/** Reports a failed DataRequest as -2. */
class HuangliPage implements FailureListener {
	final DataRequest owner;

	HuangliPage(DataRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int requestId, int status, Exception exception) {
		if (requestId == owner.requestId && status != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
