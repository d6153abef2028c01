/*
 * Gives one task all three Image listeners; each listener keeps this task so it can match request
 * ids.
 */
package com.nd.commplatform.login.ui;

/**
 * Image request; its reply events come back through the Image listeners.
 */
class ImageTask extends RequestBase {

	ImageTask() {
		listen(new ImageStateListener(this), new ImageCompletionListener(this), new ImageFailureListener(this));
	}
}
