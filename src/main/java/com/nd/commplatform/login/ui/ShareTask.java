/*
 * Installs the Share listeners before start copies them into its dispatcher.
 */
package com.nd.commplatform.login.ui;

/**
 * Share request; its reply events come back through the Share listeners.
 */
class ShareTask extends RequestBase {

	ShareTask() {
		listen(new ShareStateListener(this), new ShareCompletionListener(this), new ShareFailureListener(this));
	}
}
