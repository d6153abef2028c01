/*
 * Serves as the progress listener of a CustomVirtualPayTask. fireDone calls it before the error
 * listeners, so onRequestComplete runs ahead of the status check; the status argument is not read.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class CustomVirtualPayStateListener implements ProgressListener {
	
	final CustomVirtualPayTask owner;

	
	CustomVirtualPayStateListener(CustomVirtualPayTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onProgress(int requestId, int status) {
		// Finishes the request only when the id matches the current request for this custom pay
		// task.
		if (requestId == owner.requestId) {
			owner.onRequestComplete(requestId);
		}
	}
}
