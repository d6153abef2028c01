/*
 * Adapts a MessageRecord reply for the listener PlatformManager passes in: callback casts the
 * data, and handleResult forwards the status with only the record's count.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

class MessageCountCallback extends NdCallbackListener {
	final PlatformManager owner;
	private final NdCallbackListener listener;

	@Override
	public void callback(int status, Object data) {
		// The data must be a MessageRecord or null; any other type throws ClassCastException here.
		handleResult(status, (MessageRecord) data);
	}

	MessageCountCallback(PlatformManager owner,
			NdCallbackListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * A null record is reported as a count of -1, and the status is always passed through
	 * unchanged.
	 */
	public void handleResult(int status, MessageRecord record) {
		if (record != null) {
			listener.callback(status, record.getCount());
			} else {
			// -1 tells a missing record apart from a real count, including a count of 0.
			listener.callback(status, Integer.valueOf(-1));
			}
		return;
	}
}
