/*
 * Only the failure listener is set here, through onFail, rather than through listen.
 */
package com.nd.commplatform.login.ui;

/**
 * Gift request; a transport failure comes back through RetryListener.
 */
class GiftTask extends RequestBase {

	GiftTask() {
		onFail = new RetryListener(this);
	}
}
