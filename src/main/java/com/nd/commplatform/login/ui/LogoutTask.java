/*
 * Delegates to PlatformManager.notifyLogout with the given context, and passes next as the
 * listener to run after the logout.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Ends the current session, then lets the next step run (a sign-in with the saved third-party
 * account).
 */
final class LogoutTask {
	void execute(Context context, NdCallbackListener next) {
		PlatformManager.getInstance().notifyLogout(context, next);
	}
}
