/*
 * Progress callback of a PageSource: a matching id ends the request through the owner's
 * onRequestComplete, whatever the status value is.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class PageSourceStateListener implements ProgressListener {
	final PageSource owner;

	PageSourceStateListener(PageSource owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int status) {
		// Progress for any other request id is ignored.
		if (requestId == owner.requestId) {
			owner.onRequestComplete(requestId);
		}
	}
}
