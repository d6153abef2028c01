/*
 * Subclass that adds requestVersion, which only forwards to the inherited start and returns its
 * result.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * The name InitTask gives VersionTask: sends the version request and hands the reply to listener.
 */
class VersionRequest extends VersionTask {

	int requestVersion(Context context, NdCallbackListener listener) {
		return start(context, listener);
	}
}
