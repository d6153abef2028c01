/*
 * Binds a notice request to its state, completion and failure listeners, each holding a
 * back-reference to it.
 */
package com.nd.commplatform.login.ui;

/**
 * Notice request; its reply events come back through the Notice listeners.
 */
class NoticeTask extends RequestBase {

	NoticeTask() {
		listen(new NoticeStateListener(this), new NoticeCompletionListener(this), new NoticeFailureListener(this));
	}
}
