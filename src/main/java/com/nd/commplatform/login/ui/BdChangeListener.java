package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class BdChangeListener implements ProgressListener {
	
	final VirtualPayTask owner;

	
	BdChangeListener(VirtualPayTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onProgress(int param1, int param2) {
		// Finishes the request only when the id matches the current request for this pay task.
		if (param1 == owner.requestId) {
			owner.onRequestComplete(param1);
		}
	}
}
