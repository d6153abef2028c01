/*
 * Names, finds, lists and deletes downloaded package files in StorageDir.SOFT's apps folder.
 * baseName builds "name_version_resId" from a cleaned app name. buildTempName turns it into a
 * task's target path, findCachedFile looks for a finished .apk or .npk, and cleanOldFiles and
 * clean delete files found by listFilesByType.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.StorageDir;

import java.io.File;
import java.io.FileFilter;

/**
 * Where downloaded packages lie: apps/NAME_VERSION_RESID.apk (or .npk) under the market's root folder,
 * with TEMP_SUFFIX while they are still loading. Lists them by type and deletes them.
 */
public class ApkCleaner {
	public static final String TEMP_SUFFIX = ".tmp";

	/** Resource type of a download action: every market download is software (1). */
	public static int actToResType(int act) {
		// The act argument is not read; every call returns 1.
		return 1;
	}

	private static String baseName(String name, String versionName, String resId) {
		// Drops path-unsafe characters and whitespace, so "My App:2", version "1.0" and resId "55"
		// give "MyApp2_1.0_55"; a null name becomes "app".
		String n = (name == null ? "app" : name).replaceAll("[\\\\/:*?\"<>|\\s]", "");
		return n + "_" + (versionName == null ? "" : versionName) + "_" + resId;
	}

	/** The downloaded package of this app version, or null when there is none. */
	public static File getApkFile(String name, String cateName, String versionName, String resId, int act) {
		return findCachedFile(name, versionName, resId);
	}

	/** The finished package of this name and version, or null. */
	public static File findCachedFile(String name, String versionName, String resId) {
		// .apk is tried before .npk, so if both exist the .apk is returned.
		for (String ext : new String[] { ".apk", ".npk" }) {
			File f = new File(StorageDir.SOFT.getAppsDir(), baseName(name, versionName, resId) + ext);
			if (f.isFile()) {
				return f;
			}
		}
		return null;
	}

	/** The path (without TEMP_SUFFIX) a task's download goes to. */
	public static String buildTempName(DownloadTask task, String url) {
		// The extension follows the URL: any ".npk" in it, in any case, gives .npk, and everything
		// else gives .apk.
		String ext = url != null && url.toLowerCase().contains(".npk") ? ".npk" : ".apk";
		// Creates the folder on every call, so the returned path's parent exists before the
		// download writes to it.
		new File(StorageDir.SOFT.getAppsDir()).mkdirs();
		return StorageDir.SOFT.getAppsDir() + baseName(task.resName, task.versionName, task.resId) + ext;
	}

	/** Deletes the other versions of the app whose new file is filePath. */
	public static void cleanOldFiles(String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		// The prefix is everything up to the first underscore, for example "MyApp2_" from
		// "MyApp2_1.0_55.apk". A name starting with '_' or having no '_' deletes nothing.
		int sep = name.indexOf('_');
		if (sep <= 0) {
			return;
		}
		String prefix = name.substring(0, sep + 1);
		File[] files = listFilesByType(1);
		for (int i = 0; files != null && i < files.length; i++) {
			// Every other package file with the same prefix is deleted; filePath itself is kept.
			if (files[i].getName().startsWith(prefix) && !files[i].equals(file)) {
				files[i].delete();
			}
		}
	}

	/** Finished packages of a type (1: software). */
	public static File[] listFilesByType(int type) {
		// Types other than 1 give null, which callers here treat as no files.
		if (type != 1) {
			return null;
		}
		// listFiles returns null when the folder is missing or cannot be read.
		return new File(StorageDir.SOFT.getAppsDir()).listFiles(new FileFilter() {
			public boolean accept(File f) {
				String n = f.getName().toLowerCase();
				return f.isFile() && (n.endsWith(".apk") || n.endsWith(".npk"));
			}
		});
	}

	public static File[] getFilesByType(int type) {
		return listFilesByType(type);
	}

	/** Deletes every finished package. */
	public static void clean(Context context) {
		// The context is not used; only files ending in .apk or .npk are removed.
		File[] files = listFilesByType(1);
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}
}
