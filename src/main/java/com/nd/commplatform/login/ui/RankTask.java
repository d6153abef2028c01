package com.nd.commplatform.login.ui;

/**
 * Rank request; its reply events come back through the Bc listeners.
 */
class RankTask extends RequestBase {

	RankTask() {
		listen(new BcChangeListener(this), new BcResultListener(this), new BcErrorListener(this));
	}
}
