/*
 * Lazily created singleton that checks whether a package is installed and launches it through its
 * launcher activity.
 */
package com.nd.commplatform.promot_obf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageChecker {

	private static PackageChecker instance = null;

	private PackageChecker() {
	}

	public static PackageChecker getInstance() {
		if (instance == null) {
			instance = new PackageChecker();
		}
		return instance;
	}

	/**
	 * A package counts as installed unless getPackageInfo throws NameNotFoundException.
	 */
	public boolean isInstalled(Context context, String pkgName) {

		PackageManager pManager = context.getPackageManager();
		boolean isInstalled = true;
		try {
			pManager.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	/**
	 * Queries all launcher activities and starts each one whose package name equals pkgName, so
	 * one package with two launcher entries starts both. Returns true if any matched. Any
	 * exception is printed, and the flag as it stood at that point is returned.
	 */
	@SuppressWarnings("rawtypes")
	public boolean launchApp(Context context, String pkgName) {

		PackageManager pManager = context.getPackageManager();
		boolean appLaunched = false;

		try {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			List launchers = pManager.queryIntentActivities(mainIntent, 0);

			for (Object resolveInfoObject : launchers) {
				ResolveInfo resolveInfo = (ResolveInfo) resolveInfoObject;

				if (resolveInfo.activityInfo.applicationInfo.packageName
						.equals(pkgName)) {

					appLaunched = true;
					mainIntent.setComponent(new ComponentName(
							resolveInfo.activityInfo.applicationInfo.packageName,
							resolveInfo.activityInfo.name));
					context.startActivity(mainIntent);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return appLaunched;
	}

}
