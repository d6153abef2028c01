package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class AuChangeListener implements ProgressListener {
	final PageSource owner;

	AuChangeListener(PageSource owner) {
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
