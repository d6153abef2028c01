/*
 * Dialog button listener that dismisses the update dialog and then passes the stored version info
 * and context to UpdateInstaller.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.entry.NdNewAppVersionInfo;

/**
 * Update now: the new version is fetched.
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AppVersionContent content;
	final NdNewAppVersionInfo info;
	final Context context;

	UpdateConfirmListener(AppVersionContent content, NdNewAppVersionInfo info, Context context) {
		this.content = content;
		this.info = info;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first means the dialog is gone before an activity is started for the
		// download.
		dialog.dismiss();
		UpdateInstaller.install(info, context);
	}
}
