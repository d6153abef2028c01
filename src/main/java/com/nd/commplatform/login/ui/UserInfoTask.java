/*
 * Creates a RequestBase wired to the UserInfo progress, error and failure listeners, each owning
 * this task.
 */
package com.nd.commplatform.login.ui;

/**
 * User-info request; its reply events come back through the UserInfo listeners.
 */
class UserInfoTask extends RequestBase {

	UserInfoTask() {
		listen(new UserInfoStateListener(this), new UserInfoCompletionListener(this), new UserInfoFailureListener(this));
	}
}
