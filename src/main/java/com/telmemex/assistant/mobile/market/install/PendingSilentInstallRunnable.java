/*
 * Runnable that shows the silent-install tip through AppInstallHelper.showSilentInstallTip for the
 * captured file and package, when run on the main thread.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppInfo;

import java.io.File;

/** Offers silent install (the tip dialog) on the main thread. */
class PendingSilentInstallRunnable implements Runnable {
	private final Context context;
	private final File file;
	private final String packageName;
	private final AppInfo appInfo;

	PendingSilentInstallRunnable(Context context, File file, String packageName, AppInfo appInfo) {
		this.context = context;
		this.file = file;
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	public void run() {
		AppInstallHelper.showSilentInstallTip(context, file, packageName, appInfo);
	}
}
