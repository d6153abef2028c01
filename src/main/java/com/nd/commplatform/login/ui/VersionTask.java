/*
 * Creates a RequestBase wired to the Version progress, error and failure listeners, each owning
 * this task.
 */
package com.nd.commplatform.login.ui;

/**
 * Version request; its reply events come back through the Version listeners.
 */
class VersionTask extends RequestBase {

	VersionTask() {
		listen(new VersionStateListener(this), new VersionCompletionListener(this), new VersionFailureListener(this));
	}
}
