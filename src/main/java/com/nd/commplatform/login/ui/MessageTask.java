/*
 * Gives one task all three Message listeners; each listener keeps this task so it can match
 * request ids.
 */
package com.nd.commplatform.login.ui;

/**
 * Message request; its reply events come back through the Message listeners.
 */
class MessageTask extends RequestBase {

	MessageTask() {
		listen(new MessageStateListener(this), new MessageCompletionListener(this), new MessageFailureListener(this));
	}
}
