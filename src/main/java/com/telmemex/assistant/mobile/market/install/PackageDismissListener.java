/*
 * When the uninstall prompt closes for any reason, removes the package's handler from
 * PackageChangeReceiver so removal is no longer awaited.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;

/** Stops waiting for the package's removal once its prompt closes. */
class PackageDismissListener implements DialogInterface.OnDismissListener {
	private final String packageName;

	PackageDismissListener(String packageName) {
		this.packageName = packageName;
	}

	public void onDismiss(DialogInterface dialog) {
		PackageChangeReceiver.unregisterHandler(packageName);
	}
}
