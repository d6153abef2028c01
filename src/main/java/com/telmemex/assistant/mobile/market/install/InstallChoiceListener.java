/*
 * Confirm button of the root uninstall prompt. The tap ignores the dialog and which button it was,
 * and passes the context, package and listener to AppInstallHelper.checkSignatureAsync, which
 * takes over the work and the listener reports.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;

/** "Confirm" of the root uninstall prompt: uninstalls through root. */
class InstallChoiceListener implements DialogInterface.OnClickListener {
	private final InstallStatusListener listener;
	private final String packageName;
	private final Context context;

	InstallChoiceListener(InstallStatusListener listener, String packageName, Context context) {
		this.listener = listener;
		this.packageName = packageName;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		AppInstallHelper.checkSignatureAsync(context, packageName, listener);
	}
}
