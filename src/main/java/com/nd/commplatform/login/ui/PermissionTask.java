/*
 * Each new task registers its own three Permission listeners at construction, so every event for
 * this task reaches them.
 */
package com.nd.commplatform.login.ui;

/**
 * Permission request; its reply events come back through the Permission listeners.
 */
class PermissionTask extends RequestBase {

	PermissionTask() {
		listen(new PermissionStateListener(this), new PermissionCompletionListener(this), new PermissionFailureListener(this));
	}
}
