/*
 * Clears LoginFlow's in-progress flag on every result; only code 0 opens the session and calls
 * onSessionReady, and any other code leaves the caller without a callback.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * LoginFlow.ensureSession's session check: on success the app's login session opens and the
 * caller hears that it is ready; either way the check is over.
 */
final class SessionReadyCallbackImpl extends NdCallbackListener {
	private final Context context;
	private final SessionCallback callback;

	SessionReadyCallbackImpl(Context context, SessionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void callback(int code, Object data) {
		LoginFlow.setLoginInProgress(false);
		if (code == 0) {
			// startSession runs first, so onSessionReady finds the session already open.
			LoginFlow.startSession(context);
			callback.onSessionReady();
		}
	}
}
