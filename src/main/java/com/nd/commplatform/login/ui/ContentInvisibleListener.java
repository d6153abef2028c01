/*
 * When the third-party login content becomes invisible, for any reason code, it clears its web
 * view cache, disk files included.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdFrameInnerContent.OnInvisibleListener;

final class ContentInvisibleListener implements OnInvisibleListener {
	final ThirdPartyLoginContent owner;
	
	ContentInvisibleListener(ThirdPartyLoginContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onInvisible(int reason) {
		owner.webView.clearCache(true);
	}
}
