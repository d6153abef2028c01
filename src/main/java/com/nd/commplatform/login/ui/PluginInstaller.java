/*
 * install shows a dialog titled with the app name that the user cannot cancel, then resolves the
 * target path. It hands the url, the path and an ApkDownloadCallback to a DownloadTask and returns
 * whatever that task's start returns.
 */
package com.nd.commplatform.login.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.io.File;

/**
 * Downloads a plugin's APK while a progress dialog shows; ApkDownloadCallback then offers to
 * install it and closes the dialog.
 */
class PluginInstaller {
	/**
	 * Each install call overwrites this shared static, so only the latest dialog stays reachable
	 * through it.
	 */
	static ProgressDialog progressDialog;

	/**
	 * Without a savePath the APK goes to the cache directory as appName.apk.
	 */
	static int install(Context context, String appName, String url, String savePath, boolean forceInstall,
			NdCallbackListener listener) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(appName);
		progressDialog.setCancelable(false);
		progressDialog.show();
		String path = savePath != null ? savePath
				: new File(context.getCacheDir(), appName + ".apk").getAbsolutePath();
		DownloadTask task = new DownloadTask(url, path,
				new ApkDownloadCallback(context, appName, listener, url, savePath, forceInstall));
		return task.start(context);
	}
}
