/*
 * Progress listener of an IconRequest: an event carrying the request's current id is forwarded to
 * onResponse, and events for other ids are ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

/** Hands IconRequest its reply once it has fully arrived. */
class IconProgressCallback implements ProgressListener {
	final IconRequest owner;

	IconProgressCallback(IconRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		if (requestId == owner.requestId) {
			owner.onResponse(requestId);
		}
	}
}
