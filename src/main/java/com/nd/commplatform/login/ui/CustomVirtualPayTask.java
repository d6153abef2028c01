package com.nd.commplatform.login.ui;

/**
 * Custom-virtual-pay request; its reply events come back through the Bf listeners.
 */
class CustomVirtualPayTask extends RequestBase {

	CustomVirtualPayTask() {
		listen(new BfChangeListener(this), new BfResultListener(this), new BfErrorListener(this));
	}
}
