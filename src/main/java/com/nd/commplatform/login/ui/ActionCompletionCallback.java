/*
 * Reacts to the end of a login-flow action: onDone attaches an EmptyResultListener to the request
 * under requestId on the shared NetworkClient, then reports to the optional listener with status 0
 * and a code chosen by isNew.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class ActionCompletionCallback implements LoginFlow.ActionListener {
	final int requestId;
	final NdCallbackListener listener;
	final boolean isNew;

	ActionCompletionCallback(int requestId, NdCallbackListener listener,
			boolean isNew) {
		this.requestId = requestId;
		this.listener = listener;
		this.isNew = isNew;
	}

	@Override
	public void onDone() {
		NetworkClient.getInstance().registerListener(requestId,
				new EmptyResultListener());
		// isNew selects data 2, otherwise data 3; a null listener skips the report, but the
		// registration above still happens.
		if (listener != null)
			if (isNew)
				listener.callback(0, 2);
			else
				listener.callback(0, 3);
	}
}
