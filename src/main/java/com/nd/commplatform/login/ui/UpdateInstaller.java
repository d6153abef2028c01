/*
 * Opens a new version's download address with ACTION_VIEW; a null info or a null address makes
 * install return without doing anything.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.commplatform.entry.NdNewAppVersionInfo;

/**
 * Gets the new version: its download address opens (the browser or the system downloads it and
 * offers the install).
 */
public class UpdateInstaller {
	public static void install(NdNewAppVersionInfo info, Context context) {
		if (info == null || info.getNewVersionUrl() == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getNewVersionUrl()));
		// Needed because the given context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
