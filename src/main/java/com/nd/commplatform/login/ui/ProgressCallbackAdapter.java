/*
 * Passes progress events on to a LoginOwner. Only the owner's current request refreshes its item,
 * and the progress value itself is not used.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class ProgressCallbackAdapter implements ProgressListener {
	
	ProgressCallbackAdapter(LoginOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public void onProgress(int requestIndex, int progress) {
		if (requestIndex == owner.currentIndex) {
			owner.refreshItem(requestIndex);
		}
	}
	
	final LoginOwner owner;
}
