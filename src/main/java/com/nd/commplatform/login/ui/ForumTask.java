/*
 * Gives one task all three Forum listeners; each listener keeps this task so it can match request
 * ids.
 */
package com.nd.commplatform.login.ui;

/**
 * Forum request; its reply events come back through the Forum listeners.
 */
class ForumTask extends RequestBase {

	ForumTask() {
		listen(new ForumStateListener(this), new ForumCompletionListener(this), new ForumFailureListener(this));
	}
}
