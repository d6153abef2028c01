/*
 * Reads one installed package's version and storage location into a public AppInfo. The caller
 * constructs the loader with a context and package name, calls load, and then reads info. If the
 * package is not installed, info keeps its "unknown" defaults, and AppInfo.isUnknown reports that.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public class PackageInfoLoader {
	private String packageName;
	private Context context;

	public AppInfo info = new AppInfo();

	public PackageInfoLoader(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	/**
	 * Returns this, so construction, loading and reading info can be chained. A
	 * NameNotFoundException is printed and leaves info unchanged.
	 */
	public PackageInfoLoader load() {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

			info.packageName = packageName;
			info.versionName = packageInfo.versionName;
			info.versionCode = packageInfo.versionCode;
			// From API level 8 onward, userApp is false exactly when the app's flags include
			// FLAG_EXTERNAL_STORAGE. Below that level, the flag comes from a sourceDir prefix
			// comparison.
			if (Build.VERSION.SDK_INT < 8) {
				info.userApp = !packageInfo.applicationInfo.sourceDir.startsWith(Environment.getExternalStorageState());
			} else {
				info.userApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}
}
