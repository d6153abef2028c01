/*
 * Creates a RequestBase wired to the three Switch listeners, each holding this task as its owner.
 */
package com.nd.commplatform.login.ui;

/**
 * Switch request; its reply events come back through the Switch listeners.
 */
class SwitchTask extends RequestBase {

	SwitchTask() {
		listen(new SwitchStateListener(this), new SwitchCompletionListener(this), new SwitchFailureListener(this));
	}
}
