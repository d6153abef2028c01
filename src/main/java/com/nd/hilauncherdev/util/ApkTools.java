/*
 * Helpers for APK files: check whether a package is installed, check that a file parses as an APK,
 * and start the system installer.
 */
package com.nd.hilauncherdev.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkTools {

	public static boolean isApkInstalled(Context ctx, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which maps to false.
			ctx.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Opens the system installer on the APK file. */
	public static void installFile(String filePath, Context ctx) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		// Needed because ctx may be a non-Activity context, which can only start an activity in a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** Whether the file is a whole APK the package manager can read. */
	public static boolean isApkRight(Context ctx, String filePath) {
		try {
			// getPackageArchiveInfo returns null for a truncated or unparsable file, so either
			// case gives false.
			PackageInfo info = ctx.getPackageManager().getPackageArchiveInfo(filePath, 0);
			return info != null;
		} catch (Exception e) {
			return false;
		}
	}
}
