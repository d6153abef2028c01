/*
 * Receives the result of a plugin APK download. On status 0 with a non-blank path it shows an
 * install dialog whose two buttons are ApkInstallClickListener and ApkCancelClickListener, both
 * reading this object's fields. Every result then goes to the optional listener, and the shared
 * PluginInstaller.progressDialog is closed if it is showing.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * 插件Apk文件下载回调
 */
final class ApkDownloadCallback extends NdCallbackListener {

	final Context context;
	final String appName;
	final NdCallbackListener listener;

	/**
	 * url and savePath are read only by the cancel listener, which deletes the file when both are
	 * null.
	 */
	final String url;
	final String savePath;
	final boolean forceInstall;

	ApkDownloadCallback(Context context, String appName, NdCallbackListener listener, String url, String savePath, boolean forceInstall) {
		super();
		this.context = context;
		this.appName = appName;
		this.listener = listener;

		this.url = url;
		this.savePath = savePath;
		this.forceInstall = forceInstall;
	}

	public void onResult(int status, String apkPath) {
		if (status == 0) {

			try {
				// 引导用户安装APK
				if (apkPath != null && !apkPath.trim().equals("".trim())) {
					String msg = String.format(context.getString(SdkRes.StringRes.apkInstallMessage), appName);
					AlertDialog dlg = new AlertDialog.Builder(context)
							.setTitle(SdkRes.StringRes.apkInstallTitle)
							.setMessage(msg)
							.setPositiveButton(SdkRes.StringRes.buttonInstall, new ApkInstallClickListener(this, apkPath))
							.setNegativeButton(SdkRes.StringRes.buttonCancel, new ApkCancelClickListener(this, apkPath))
							.show();
					// Touches outside the dialog do not close it, so the user is left to press one
					// of the two buttons.
					dlg.setCanceledOnTouchOutside(false);
				}
			} catch (Exception e) {
		
			}
			
			// Reached even when building the dialog threw, since that exception is caught and
			// dropped above.
			if (listener != null) {
				listener.callback(0, 7);
			}
		} else {
			if (listener != null) {
				listener.callback(0, 8);
			}
		}

		// Runs for both outcomes; progressDialog is a static on PluginInstaller and has to be set
		// before any result arrives.
		if (PluginInstaller.progressDialog.isShowing()) {
			PluginInstaller.progressDialog.cancel();
		}
	}

	@Override
	public void callback(int status, Object data) {
		// data is cast to String, so the download result has to carry the path or null.
		this.onResult(status, (String) data);
	}

}
