/*
 * Turns an error event for a RankTask's current request into a -2 result and passes the task's
 * last parsed response, from which dispatchResult takes the message.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class RankCompletionListener implements ErrorListener {
	
	final RankTask owner;

	
	RankCompletionListener(RankTask owner) {
		this.owner = owner;
	}

	
	@Override
	public void onError(int requestId, int status) {
		if (status != 0) {
		
			// Acts only when the status is non-zero and the id matches; the result is -2 with no
			// data.
			if (requestId == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null);
			
			}
		}
	}
}
