/*
 * Reports onInstallCancelled for its package when the prompt's cancel button is tapped; a null
 * listener makes the tap do nothing.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.DialogInterface;

/** "Cancel" of the root uninstall prompt. */
class InstallCancelListener implements DialogInterface.OnClickListener {
	private final InstallStatusListener listener;
	private final String packageName;

	InstallCancelListener(InstallStatusListener listener, String packageName) {
		this.listener = listener;
		this.packageName = packageName;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onInstallCancelled(packageName);
		}
	}
}
