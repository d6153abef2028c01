/*
 * Constructs an order request whose three listeners each keep a back-reference to it and compare
 * incoming ids against its requestId.
 */
package com.nd.commplatform.login.ui;

/**
 * Order request; its reply events come back through the Order listeners.
 */
class OrderTask extends RequestBase {

	OrderTask() {
		listen(new OrderStateListener(this), new OrderCompletionListener(this), new OrderFailureListener(this));
	}
}
