/*
 * Wires a page request to its three listeners, each holding this instance so it can compare
 * requestId and call dispatchResult.
 */
package com.nd.commplatform.login.ui;

/**
 * Page request; its reply events come back through the PageSource listeners.
 */
class PageSource extends RequestBase {

	PageSource() {
		listen(new PageSourceStateListener(this), new PageSourceCompletionListener(this), new PageSourceFailureListener(this));
	}
}
