/*
 * Handles messages for a ServiceHost on the given Looper; message 3 stops the host and, unless its
 * listener is destroyed, reports status -2 with data -1.
 */
package com.nd.commplatform.login.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {
	final ServiceHost host;

	ServiceHandler(ServiceHost host, Looper looper) {
		super(looper);
		this.host = host;
	}

	public void handleMessage(Message inputMessage) {
		super.handleMessage(inputMessage);
		switch (inputMessage.what) {
		// Messages 1 and 2, like any other code, are accepted without action.
		case 1:
		case 2:
			break;

		case 3:
			host.stop();

			// isDestroy is checked so that a listener already torn down gets no callback.
			if (!host.listener.isDestroy())
				host.listener.callback(-2, -1);
			break;

		default:
			break;
		}
	}
}
