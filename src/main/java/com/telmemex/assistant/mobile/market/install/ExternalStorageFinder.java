/*
 * Looks for a storage directory other than the primary external storage and tries three sources in
 * turn. First come the StorageManager volume paths, read via reflection on Ice Cream Sandwich and
 * later. Next come the EXTERNAL_ALT_STORAGE and EXTERNAL_STORAGE2 environment variables, and last
 * VolumeManager's primary volume. It returns null when none qualifies.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

public class ExternalStorageFinder {
	public static String getExternalStoragePath(Context context) {
		String path = null;
		if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				Object storageManager = context.getSystemService("storage");
				Class storageManagerClass = Class.forName("android.os.storage.StorageManager");
				Method getVolumePaths = storageManagerClass.getMethod("getVolumePaths");
				String[] volumePaths = (String[]) getVolumePaths.invoke(storageManager);
				int count = volumePaths.length;
				// The first readable, non-empty path that differs from the primary storage wins.
				// For example, with /storage/emulated/0 as primary and /storage/sdcard1 readable
				// with files, the loop skips the first and returns the second. Each rejected entry
				// resets path, so a rejected path is never returned from here.
				for (int index = 0; index < count; index++) {
					path = volumePaths[index];
					File file = new File(path);
					if ((file.canRead()) && (file.list().length != 0)
							&& (!file.getAbsolutePath().equals(
									Environment.getExternalStorageDirectory().getAbsolutePath()))) {
						break;
					} else {
						path = null;
					}
				}
			} catch (Exception e) {
				path = null;
			} catch (Error e) {
				path = null;
			}
		}

		if (path == null && System.getenv().containsKey("EXTERNAL_ALT_STORAGE")) {
			path = System.getenv().get("EXTERNAL_ALT_STORAGE");
		} else if (path == null && System.getenv().containsKey("EXTERNAL_STORAGE2")) {
			path = System.getenv().get("EXTERNAL_STORAGE2");
		}
		
		if (path == null) {
			VolumeManager manager = VolumeManager.getInstance();
			StorageVolume volume = manager.getPrimaryVolume();
			if (volume != null) {
				File file = new File(volume.getPath());
				if ((file.canRead()) && (file.list().length != 0)
						&& (!file.getAbsolutePath().equals(
								Environment.getExternalStorageDirectory().getAbsolutePath()))) {
					path = volume.getPath();
					return path;
				}
			}
		}

		return path;
	}
}
