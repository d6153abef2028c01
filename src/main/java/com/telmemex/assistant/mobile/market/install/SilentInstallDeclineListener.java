/*
 * Cancel button of the silent-install tip. It clears the tip-shown flag and stores the "don't
 * remind" choice, but leaves the silent-install setting as it is. It then hands the file to the
 * system installer.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import java.io.File;

/** "Cancel" of the silent-install tip: installs through the system installer. */
class SilentInstallDeclineListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final CheckBox notRemind;
	private final File file;

	SilentInstallDeclineListener(Context context, CheckBox notRemind, File file) {
		this.context = context;
		this.notRemind = notRemind;
		this.file = file;
	}

	public void onClick(DialogInterface dialog, int which) {
		AppInstallHelper.silentTipShown = false;
		SystemSettings.putBoolean2(context, "SLIENT_INSTALL_NOT_REMIND", notRemind.isChecked());
		AppInstallHelper.openInstaller(context, file);
	}
}
