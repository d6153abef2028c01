/*
 * Builds a RequestBase whose three reply listeners all point back at this task.
 */
package com.nd.commplatform.login.ui;

/**
 * Poll request; its reply events come back through the Poll listeners.
 */
class PollTask extends RequestBase {

	PollTask() {
		listen(new PollStateListener(this), new PollCompletionListener(this), new PollFailureListener(this));
	}
}
