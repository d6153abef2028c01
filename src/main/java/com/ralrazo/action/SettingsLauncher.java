/*
 * Builds an app-details intent for this package from the stored context and starts it from the
 * caller's context. If starting it throws, it opens the system application list instead.
 */
package com.ralrazo.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the app's components (its widget receivers) can be turned back on:
 * the app's details page, or the application list where that page is missing.
 */
public class SettingsLauncher {
	private final Context context;

	public SettingsLauncher(Context context) {
		this.context = context;
	}

	public void launch(Context from) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null));
		// NEW_TASK lets from be a non-activity context such as a service or receiver, which cannot
		// start an activity without it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			from.startActivity(intent);
		} catch (Exception e) {
			from.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
