/*
 * Result of a silent root install. Both outcomes take the package out of
 * AppInstallHelper.pendingInstalls. Success shows the install-finished notification; any failure,
 * refused root or not, opens the system installer on the file at destination.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppInfo;

import java.io.File;

/** Result of a silent (root) install: success shows the finished notification, failure opens the installer. */
class RootInstallCallback implements InstallCallback2 {
	private final Context context;
	private final String destination;
	private final String packageName;
	private final AppInfo appInfo;

	RootInstallCallback(Context context, String destination, String packageName, AppInfo appInfo) {
		this.context = context;
		this.destination = destination;
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	public void onSuccess() {
		AppInstallHelper.pendingInstalls.remove(packageName);
		AppInstallHelper.showInstallFinishedNotification(context, packageName);
	}

	public void onResult(boolean rootFailed, String text) {
		AppInstallHelper.pendingInstalls.remove(packageName);
		AppInstallHelper.openInstaller(context, new File(destination));
	}
}
