package com.nd.commplatform.login.ui;

/**
 * Shop request; its reply events come back through the Bb listeners.
 */
class ShopTask extends RequestBase {

	ShopTask() {
		listen(new BbChangeListener(this), new BbResultListener(this), new BbErrorListener(this));
	}
}
