package com.nd.commplatform.login.ui;

/**
 * Order request; its reply events come back through the Ay listeners.
 */
class OrderTask extends RequestBase {

	OrderTask() {
		listen(new AyChangeListener(this), new AyResultListener(this), new AyErrorListener(this));
	}
}
