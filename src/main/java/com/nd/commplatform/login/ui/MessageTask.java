package com.nd.commplatform.login.ui;

/**
 * Message request; its reply events come back through the Az listeners.
 */
class MessageTask extends RequestBase {

	MessageTask() {
		listen(new AzChangeListener(this), new AzResultListener(this), new AzErrorListener(this));
	}
}
