package com.nd.commplatform.login.ui;

/**
 * Poll request; its reply events come back through the Aw listeners.
 */
class PollTask extends RequestBase {

	PollTask() {
		listen(new AwChangeListener(this), new AwResultListener(this), new AwErrorListener(this));
	}
}
