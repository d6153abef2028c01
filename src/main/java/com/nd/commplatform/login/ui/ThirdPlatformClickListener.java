/*
 * Each platform button carries its NdThirdPartyPlatform as its tag. A click wraps the platform in
 * LoginResult 4002 under "platform" and shows view 1008 for login type 1, or view 1012 for any
 * other type.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

class ThirdPlatformClickListener implements View.OnClickListener {
	final PlatformListContent owner;
	
	ThirdPlatformClickListener(PlatformListContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		LoginResult callback = new LoginResult(4002);
		callback.put("platform", v.getTag());
		if (((NdThirdPartyPlatform) v.getTag()).getLoginType() == 1) {
			ContentManager.showView(1008, callback);
		} else {
			ContentManager.showView(1012, callback);
		}
	}
}
