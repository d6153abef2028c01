package com.nd.commplatform.login.ui;

/**
 * Virtual-pay request; its reply events come back through the Bd listeners.
 */
class VirtualPayTask extends RequestBase {

	VirtualPayTask() {
		listen(new BdChangeListener(this), new BdResultListener(this), new BdErrorListener(this));
	}
}
