/*
 * Handler that PackageChangeReceiver messages. Each message is treated only as a prompt to check
 * again, and its contents are ignored. While the package is still installed it does nothing. Once
 * the package is gone it closes the prompt and installs the file at destination through
 * AppInstallHelper.installWithChecks.
 */
package com.telmemex.assistant.mobile.market.install;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.bean.AppInfo;

import java.io.File;

/**
 * Waits for the package whose signature differs to be uninstalled (PackageChangeReceiver), then
 * closes the prompt and installs the downloaded file.
 */
class PackageRemovedHandler extends Handler {
	private final Dialog dialog;
	private final Context context;
	private final String destination;
	private final String packageName;
	private final AppInfo appInfo;

	PackageRemovedHandler(Dialog dialog, Context context, String destination, String packageName, AppInfo appInfo) {
		this.dialog = dialog;
		this.context = context;
		this.destination = destination;
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message that arrives while the package is still installed is ignored, so it is safe to
		// receive more than one.
		if (AppInstallHelper.isPackageInstalled(context, packageName)) {
			return;
		}
		if (dialog.isShowing()) {
			// The Uninstall tap cleared mShowing to keep the prompt open; this resets it and dismisses.
			new ShowingResetListener().onClick(dialog, 0);
		}
		AppInstallHelper.installWithChecks(context, new File(destination), packageName, appInfo);
	}
}
