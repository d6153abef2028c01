/*
 * Passes a ShopTask's reply event to onRequestComplete, which parses and dispatches the reply;
 * unlike the error listeners, it does not check the status.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class ShopStateListener implements ProgressListener {
	
	final ShopTask owner;

	
	ShopStateListener(ShopTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onProgress(int requestId, int status) {
		// Finishes the request only when the id matches the current request.
		if (requestId == owner.requestId) {
			owner.onRequestComplete(requestId);
		}
	}
}
