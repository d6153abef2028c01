/*
 * On every result, tells LoginFlow's current content, if there is one, that it is no longer
 * visible; only code 0 then opens the session and calls onLoggedIn, and the in-progress flag is
 * left alone.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * LoginFlow.login's session check: a live SDK session opens the app's login session and lets the
 * waiting step go on; otherwise the step is not run.
 */
final class SessionRefreshCallback extends NdCallbackListener {
	private final Context context;
	private final LoginFlow.LoginCallback callback;

	SessionRefreshCallback(Context context, LoginFlow.LoginCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void callback(int code, Object data) {
		if (LoginFlow.currentContent != null) {
			LoginFlow.currentContent.onVisibilityChanged(false);
		}
		if (code == 0) {
			LoginFlow.startSession(context);
			callback.onLoggedIn();
		}
	}
}
