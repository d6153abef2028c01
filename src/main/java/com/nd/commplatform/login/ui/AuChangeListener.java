package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class AuChangeListener implements ProgressListener {
	final PageSource owner;

	AuChangeListener(PageSource owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int param1, int param2) {
		// Progress for any other request id is ignored.
		if (param1 == owner.requestId) {
			owner.onRequestComplete(param1);
		}
	}
}
