/*
 * Replaces RequestBase's default listeners with the Shop ones before start registers them.
 */
package com.nd.commplatform.login.ui;

/**
 * Shop request; its reply events come back through the Shop listeners.
 */
class ShopTask extends RequestBase {

	ShopTask() {
		listen(new ShopStateListener(this), new ShopCompletionListener(this), new ShopFailureListener(this));
	}
}
