/*
 * Installs the Status listeners before start copies them into its dispatcher.
 */
package com.nd.commplatform.login.ui;

/**
 * Status request; its reply events come back through the Status listeners.
 */
class StatusTask extends RequestBase {

	StatusTask() {
		listen(new StatusStateListener(this), new StatusCompletionListener(this), new StatusFailureListener(this));
	}
}
