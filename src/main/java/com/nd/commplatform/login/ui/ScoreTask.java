/*
 * Replaces only the progress listener; errors and failures keep RequestBase's default handling.
 */
package com.nd.commplatform.login.ui;

/**
 * Score request; its reply comes back through ScoreStateListener.
 */
class ScoreTask extends RequestBase {

	ScoreTask() {
		onDone = new ScoreStateListener(this);
	}
}
