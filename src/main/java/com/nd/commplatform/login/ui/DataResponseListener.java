/*
 * Filters by the owner's current requestId, so a reply for any other request reaches no
 * DataRequest; the status argument is never read.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

/** Hands DataRequest its reply once it has fully arrived. */
class DataResponseListener implements ProgressListener {
	final DataRequest owner;

	DataResponseListener(DataRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		if (requestId == owner.requestId) {
			owner.onResponse(requestId);
		}
	}
}
