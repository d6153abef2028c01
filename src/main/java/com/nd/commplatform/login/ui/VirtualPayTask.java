/*
 * Creates a RequestBase wired to the VirtualPay progress, error and failure listeners, each owning
 * this task.
 */
package com.nd.commplatform.login.ui;

/**
 * Virtual-pay request; its reply events come back through the VirtualPay listeners.
 */
class VirtualPayTask extends RequestBase {

	VirtualPayTask() {
		listen(new VirtualPayStateListener(this), new VirtualPayCompletionListener(this), new VirtualPayFailureListener(this));
	}
}
