package com.nd.commplatform.login.ui;

/**
 * Page request; its reply events come back through the AuChange and Av listeners.
 */
class PageSource extends RequestBase {

	PageSource() {
		listen(new AuChangeListener(this), new AvResultListener(this), new AvErrorListener(this));
	}
}
