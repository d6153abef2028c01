/*
 * Hands listen one listener of each kind, each holding this task, so every reply event finds the
 * task it belongs to.
 */
package com.nd.commplatform.login.ui;

/**
 * Custom-virtual-pay request; its reply events come back through the CustomVirtualPay listeners.
 */
class CustomVirtualPayTask extends RequestBase {

	CustomVirtualPayTask() {
		listen(new CustomVirtualPayStateListener(this), new CustomVirtualPayCompletionListener(this), new CustomVirtualPayFailureListener(this));
	}
}
