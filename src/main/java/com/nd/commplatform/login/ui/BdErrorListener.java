package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class BdErrorListener implements FailureListener {
	
	final VirtualPayTask owner;

	
	BdErrorListener(VirtualPayTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onFailure(final int param1, final int param2, Exception param3) {
		// Acts only when the request matches and the second value is non-zero; the result is -2
		// with null.
		if (param1 == owner.requestId && param2 != 0) {	
		
			owner.dispatchResult(owner.response, -2, null);
	
		}
	}
}
