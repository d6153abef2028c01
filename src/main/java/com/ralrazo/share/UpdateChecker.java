/*
 * Process-wide singleton that asks UpdateManager for update info and turns the answer into
 * dialogs. checkUpdate hands an UpdateResponseCallback the caller's context. The callback then
 * calls the show methods, whose button listeners hold this checker and read its installListener
 * and updateListener. The manager is initialised once, when the first instance is made, with
 * notification download and update both enabled.
 */
package com.ralrazo.share;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.nd.android.smartupdate.UpdateManager;
import com.nd.calendar.util.ComfunHelp;

public class UpdateChecker {
	Context appContext;
	private static UpdateChecker instance = null;
	
	/**
	 * Keeps the application context from ComfunHelp, but passes the caller's own context to init.
	 */
	private UpdateChecker(Context context) {
		appContext = ComfunHelp.getAppContext(context);
		
		updateManager = UpdateManager.getInstance();
		updateManager.init(context, null);
		updateManager.setNotificationDownload91(true);
		updateManager.setNotificationUpdate(true);	
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore it.
	 */
	public static UpdateChecker getInstance(Context context) {
		if (null == instance) {
			instance = new UpdateChecker(context);
		}
		return instance;
	}

	private UpdateManager updateManager;

	private void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setInverseBackgroundForced(true)
				.setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new ConfirmClickListener(this))
				.create().show();
	}

	// Lets the update callback reach the private showMessage
	static void displayMessage(UpdateChecker checker, Context context, String message) {
		checker.showMessage(context, message);
	}

	final void showDownloadDialog(Context context, String message) {
		new AlertDialog.Builder(context).setInverseBackgroundForced(true)
				.setTitle("提示").setMessage(message)
				.setPositiveButton("下载", new InstallClickListener(this, context)).setNegativeButton(
						"取消", new CancelClickListener(this)).create().show();
	}

	/**
	 * Offers three choices: upgrade through update, download through install91AndUpdate, or
	 * cancel.
	 */
	final void showUpgradeDialog(Context context, String message) {
		new AlertDialog.Builder(context).setInverseBackgroundForced(true)
				.setTitle("提示").setMessage(message)
				
				.setPositiveButton("升级", new UpgradeClickListener(this, context))
				.setNeutralButton("下载", new InstallNeutralClickListener(this, context))
				.setNegativeButton("取消",
						new CancelUpgradeClickListener(this)).create()
				.show();
	}

	final void showSmartUpgradeDialog(Context context, String message) {
		new AlertDialog.Builder(context).setInverseBackgroundForced(true)
				.setTitle("提示").setMessage(message)
				.setPositiveButton("智能升级",
						new SmartUpgradeClickListener(this, context))
				.setNegativeButton("取消",
						new CancelSmartUpgradeClickListener(this)).create()
				.show();
	}

	ProgressDialog downloadDialog;
	ProgressDialog installDialog;

	/**
	 * showIfLatest only controls whether an up-to-date response shows a message; the other
	 * outcomes ignore it.
	 */
	public void checkUpdate(Context context, boolean showIfLatest) {
		updateManager.requestUpdateInfo(context,  new UpdateResponseCallback(this, showIfLatest, context) );
	}

	/**
	 * Both listeners are created with this checker before the constructor body runs. The click
	 * listeners read these fields when a button is pressed.
	 */
	BkClickListener installListener = new BkClickListener(this);
	WeatherClickListener updateListener = new WeatherClickListener(this);
}
