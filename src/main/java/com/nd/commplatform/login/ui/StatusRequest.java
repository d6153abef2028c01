/*
 * Replaces RequestBase's default reply listeners with the ChangeEvent, CloseEvent and Failure ones
 * before start.
 */
package com.nd.commplatform.login.ui;

/**
 * Status-check request; its reply events come back through the ChangeEvent, CloseEvent and
 * Failure listeners.
 */
class StatusRequest extends RequestBase {

	StatusRequest() {
		listen(new ChangeEventListener(this), new CloseEventListener(this), new FailureListener(this));
	}
}
