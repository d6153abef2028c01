/*
 * Confirm button of the silent-install tip. It clears the tip-shown flag, stores that silent
 * install is on along with the "don't remind" checkbox state, then starts a silent install of the
 * given file. Both settings are written before the install starts.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.telmemex.assistant.mobile.market.bean.AppInfo;

import java.io.File;

/** "Confirm" of the silent-install tip: turns silent install on and installs this file silently. */
class InstallConfirmListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final CheckBox notRemind;
	private final File file;
	private final String packageName;
	private final AppInfo appInfo;

	InstallConfirmListener(Context context, CheckBox notRemind, File file, String packageName, AppInfo appInfo) {
		this.context = context;
		this.notRemind = notRemind;
		this.file = file;
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	public void onClick(DialogInterface dialog, int which) {
		AppInstallHelper.silentTipShown = false;
		// The key names are spelled as written; settings are stored and read under exactly these
		// strings.
		SystemSettings.putBoolean2(context, "SLIENT_INSTALL", true);
		SystemSettings.putBoolean2(context, "SLIENT_INSTALL_NOT_REMIND", notRemind.isChecked());
		AppInstallHelper.startSilentInstall(context, file, packageName, appInfo);
	}
}
