package com.nd.commplatform.login.ui;

/**
 * Analytics request; its reply events come back through the Be listeners.
 */
class AnalystTask extends RequestBase {

	AnalystTask() {
		listen(new BeChangeListener(this), new BeResultListener(this), new BeErrorListener(this));
	}
}
