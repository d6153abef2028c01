/*
 * Starts the system package installer when the user taps Install, sending an ACTION_VIEW intent
 * with the APK MIME type for a file URI built from path, through the owner's context.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class ApkInstallClickListener implements DialogInterface.OnClickListener {
	final ApkDownloadCallback owner;
	final String path;

	ApkInstallClickListener(ApkDownloadCallback owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Uri uri = Uri.fromFile(new File(path));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets startActivity work from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			owner.context.startActivity(intent);
		} catch (Exception e) {
			if (owner.listener != null) {
				owner.listener.callback(0, 10);
			}
		}
	}

}
