/*
 * Handles the Cancel button of the install dialog built by ApkDownloadCallback, reading that
 * owner's fields to decide whether to delete the downloaded file and which code to report.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import java.io.File;

final class ApkCancelClickListener implements DialogInterface.OnClickListener {
	final ApkDownloadCallback owner;
	final String path;

	ApkCancelClickListener(ApkDownloadCallback owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The file at path is deleted only when the owner has neither a url nor a savePath.
		if (owner.url == null && owner.savePath == null) {
			File f = new File(path);
			if (f.exists()) {
				f.delete();
			}
		}
		if (owner.listener != null) {
			// forceInstall picks data 11 over 9; both are sent with status 0.
			if (owner.forceInstall) {
				owner.listener.callback(0, 11);
			} else {
				owner.listener.callback(0, 9);
			}
		}
	}
}
