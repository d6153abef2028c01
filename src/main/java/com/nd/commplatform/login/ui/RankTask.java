/*
 * Replaces RequestBase's default listeners with the Rank ones before start registers them.
 */
package com.nd.commplatform.login.ui;

/**
 * Rank request; its reply events come back through the Rank listeners.
 */
class RankTask extends RequestBase {

	RankTask() {
		listen(new RankStateListener(this), new RankCompletionListener(this), new RankFailureListener(this));
	}
}
