/*
 * Relays the result of a root uninstall to an optional InstallStatusListener. It reports the start
 * as soon as it is built, and on a refused root it also opens the system uninstaller. The text
 * argument is not used.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

/** Result of a root uninstall: tells the listener; a refused root falls back to the system uninstaller. */
class InstallCallback implements InstallCallback2 {
	private final InstallStatusListener listener;
	private final String packageName;
	private final Context context;

	InstallCallback(InstallStatusListener listener, String packageName, Context context) {
		this.listener = listener;
		this.packageName = packageName;
		this.context = context;
		if (listener != null) {
			listener.onInstallStarted(packageName);
		}
	}

	public void onSuccess() {
		if (listener != null) {
			listener.onInstallSucceeded(packageName);
		}
	}

	public void onResult(boolean rootFailed, String text) {
		if (rootFailed) {
			// The system uninstaller is opened first, and failure is still reported afterwards.
			AppInstallHelper.requestUninstall(context, packageName);
		}
		if (listener != null) {
			listener.onInstallFailed(packageName);
		}
	}
}
