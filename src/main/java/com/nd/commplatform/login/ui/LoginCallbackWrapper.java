/*
 * Wraps a callback so that status 0 goes on to the owner's loginWithConfig with the saved config,
 * context and listener. Any other status goes straight to the listener with null data.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdLoginConfig;

class LoginCallbackWrapper extends NdCallbackListener {
	final PlatformManager owner;
	private final NdLoginConfig config;
	private final Context context;
	private final NdCallbackListener listener;

	LoginCallbackWrapper(PlatformManager owner, NdLoginConfig config,
			Context context, NdCallbackListener listener) {
		this.owner = owner;
		this.config = config;
		this.context = context;
		this.listener = listener;
		return;
	}

	@Override
	public void callback(int status, Object data) {
		// The incoming data is not passed on in either branch.
		if (status == 0)
			owner.loginWithConfig(config, context, listener);
		else
			listener.callback(status, null);
		return;
	}
}
