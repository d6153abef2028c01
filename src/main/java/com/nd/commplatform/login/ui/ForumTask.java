package com.nd.commplatform.login.ui;

/**
 * Forum request; its reply events come back through the Ba listeners.
 */
class ForumTask extends RequestBase {

	ForumTask() {
		listen(new BaChangeListener(this), new BaResultListener(this), new BaErrorListener(this));
	}
}
