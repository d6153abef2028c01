/*
 * Parses an APK file at a path into PackageInfo with its activities and keeps each successful
 * result in a static WeakHashMap keyed by the path. Results that are null or that throw are not
 * stored, so they are parsed again on every call.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.WeakHashMap;

public class ArchiveInfoCache {

	private static WeakHashMap archiveCache = new WeakHashMap();

	public static PackageInfo getArchiveInfo(Context context, String packagePath) {
		PackageInfo archiveInfo = null;
		// A hit depends only on the path string, so a file later replaced at the same path still
		// returns the earlier info.
		if (archiveCache.containsKey(packagePath)) {
			Log.d("ArchiveInfoProvider", packagePath);
			archiveInfo = (PackageInfo) archiveCache.get(packagePath);
		} else {
			try {
				final PackageManager pm = context.getPackageManager();
				archiveInfo = pm.getPackageArchiveInfo(packagePath, PackageManager.GET_ACTIVITIES);
				if (archiveInfo != null) {
					archiveCache.put(packagePath, archiveInfo);
				}
			} catch (Exception e) {
				archiveInfo = null;
			}
		}

		return archiveInfo;
	}

}
