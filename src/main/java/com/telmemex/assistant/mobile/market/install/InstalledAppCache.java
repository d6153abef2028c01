/*
 * Keeps two lazily built, process-wide lists of LocalApp entries for installed packages and
 * patches them as packages change. getInstalledApps builds both lists on its first call. One holds
 * packages not on the systemPackages name list, and their MD5s go to Md5Cache; the other holds
 * packages not installed under /system/. Each build fills in version data at once and starts
 * AppInfoLoadTask to load size and label later, so an entry's name equals its package name until
 * that task reaches it. refreshApp and removeApp then update both lists in place.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.telmemex.assistant.mobile.market.bean.LocalApp;
import com.telmemex.assistant.mobile.market.storage.Md5Cache;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class InstalledAppCache {
	/**
	 * Package names left out when hasSystemApp is true; matching is by exact name, not by install
	 * location.
	 */
	private static String[] systemPackages = { "com.android.soundrecorder", "com.android.sdksetup",
			"com.android.launcher", "com.android.defcontainer", "com.android.quicksearchbox",
			"com.android.contacts", "com.android.inputmethod.latin", "com.android.phone",
			"com.android.calculator2", "com.android.htmlviewer", "com.android.browser",
			"com.android.customlocale", "com.android.music", "com.android.netspeed",
			"com.example.android.livecubes", "com.android.providers.downloads.ui",
			"com.android.providers.userdictionary", "com.android.inputmethod.pinyin", "android.tts",
			"com.android.mms", "com.android.providers.media", "com.android.certinstaller",
			"com.example.android.apis", "com.android.fallback", "com.android.gesture.builder",
			"com.android.gallery", "com.android.settings", "com.android.providers.contacts",
			"com.android.protips", "com.android.providers.applications",
			"com.android.providers.drm", "com.example.android.softkeyboard",
			"com.android.systemui", "com.android.term", "com.android.wallpaper.livepicker",
			"com.android.speechrecorder", "com.android.development",
			"com.android.packageinstaller", "com.android.providers.telephony",
			"com.android.providers.subscribedfeeds", "com.android.camera", "com.svox.pico",
			"jp.co.omronsoft.openwnn", "com.android.email", "com.android.deskclock",
			"com.android.spare_parts", "com.android.providers.settings",
			"com.android.providers.downloads", "com.android.server.vpn" };
	/**
	 * Entries for packages whose sourceDir lies outside /system/; null until the first
	 * getInstalledApps call.
	 */
	private static List userApps = null;
	/**
	 * Entries for packages not named in systemPackages; null until the first getInstalledApps
	 * call.
	 */
	private static List nonWhitelistedApps = null;

	/**
	 * Synchronized on the class, so two first calls cannot both build the lists. Both lists are
	 * built whatever the flag, and the caller gets the shared live list rather than a copy.
	 */
	public static synchronized List getInstalledApps(Context context, boolean hasSystemApp) {
		if (nonWhitelistedApps == null) {
			nonWhitelistedApps = Collections.synchronizedList(new ArrayList());
			List packages = InstalledAppCache.queryPackages(context, true);
			collectAppInfo(context, packages, nonWhitelistedApps);
			System.out.println("InstalledMd5Provider.update");
			Md5Cache.updateMd5s(context, nonWhitelistedApps);
		}

		if (userApps == null) {
			userApps = Collections.synchronizedList(new ArrayList());
			List packages = InstalledAppCache.queryPackages(context, false);
			collectAppInfo(context, packages, userApps);
		}

		if (hasSystemApp) {
			return nonWhitelistedApps;
		}

		return userApps;
	}

	private static void collectAppInfo(Context context, List installedPackages, List apps) {
		PackageManager packageManager = context.getPackageManager();
		Iterator iterator = installedPackages.iterator();
		while (iterator.hasNext()) {
			PackageInfo packageInfo = (PackageInfo) iterator.next();
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			LocalApp installedApp = new LocalApp();
			installedApp.packageName = applicationInfo.packageName;
			installedApp.appName = applicationInfo.packageName;
			installedApp.packageInfo = packageInfo;
			try {
				// Version data comes from a fresh lookup by name, not from the PackageInfo passed
				// in. A missing package leaves versionName null, which becomes empty below, and
				// sets versionCode to 0.
				String versionName = packageManager.getPackageInfo(
						applicationInfo.packageName, 0).versionName;
				installedApp.versionName = versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			try {
				int versionInt = packageManager.getPackageInfo(
						applicationInfo.packageName, 0).versionCode;
				installedApp.versionCode = versionInt;
			} catch (PackageManager.NameNotFoundException e) {
				installedApp.versionCode = 0;
			}

			if (installedApp.versionName == null) {
				installedApp.versionName = "";
			}
			synchronized (apps) {
				apps.add(installedApp);
			}
		}

		// Sizes and labels load off the main thread, but the entries are already in the list and
		// visible before that finishes.
		loadSizesAsync(apps, context);
	}

	/**
	 * Re-reads one package and updates its entry, creating the entry in both lists when the
	 * package is installed but not yet cached. An empty name or a null context does nothing.
	 */
	public static void refreshApp(String packageName, Context context) {
		if (!TextUtils.isEmpty(packageName) && context != null) {
			Object appList = getInstalledApps(context, false);
			LocalApp app = null;
			Iterator iterator = ((List) appList).iterator();
			// The loop runs to the end, so when entries are duplicated the last match is the one
			// updated.
			while (iterator.hasNext()) {
				LocalApp candidate = (LocalApp) iterator.next();
				if (candidate.packageName.equals(packageName)) {
					app = candidate;
				}
			}

			PackageInfo packageInfo = null;
			PackageManager packageManager = context.getPackageManager();
			try {
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// A new entry goes into the user list and the other list alike, whatever its install
			// location.
			if (app == null && packageInfo != null) {
				app = new LocalApp();
				synchronized (appList) {
					((List) appList).add(app);
					appList = getInstalledApps(context, true);
					((List) appList).add(app);
				}
			}

			// If the package cannot be found, the entry keeps its current field values.
			if (packageInfo != null) {
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				app.packageName = applicationInfo.packageName;
				app.appName = applicationInfo.packageName;
				app.packageInfo = packageInfo;

				try {
					String versionName = packageManager.getPackageInfo(applicationInfo.packageName,
							0).versionName;
					app.versionName = versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				try {
					int code = packageManager.getPackageInfo(applicationInfo.packageName,
							0).versionCode;
					app.versionCode = code;
				} catch (PackageManager.NameNotFoundException e) {
					app.versionCode = 0;
				}

				if (app.versionName == null) {
					app.versionName = "";
				}

				// Unlike the bulk build, size and label load synchronously on the caller's thread.
				loadSizeAndLabel(app, context);
			}
		}
	}

	private static void loadSizesAsync(List apps, Context context) {
		AppInfoLoadTask task = new AppInfoLoadTask(apps, context);
		task.execute(new String[0]);
	}

	/**
	 * With hasSystemApp true this keeps packages not in systemPackages; otherwise it keeps
	 * packages whose sourceDir does not start with /system/. If getInstalledPackages throws, the
	 * result is an empty list.
	 */
	private static List queryPackages(Context context, boolean hasSystemApp) {
		List installedPackages = null;
		PackageManager packageManager = context.getPackageManager();

		try {
			List packages = packageManager.getInstalledPackages(0);
			installedPackages = Collections.synchronizedList(packages);
		} catch (Exception e) {
		}

		List result = Collections.synchronizedList(new ArrayList());
		if (installedPackages != null) {
			if (hasSystemApp) {
				List whitelist = Arrays.asList(systemPackages);
				Iterator iterator = installedPackages.iterator();
				while (iterator.hasNext()) {
					PackageInfo packageInfo = (PackageInfo) iterator.next();
					if (!whitelist.contains(packageInfo.packageName)) {
						result.add(packageInfo);
					}
				}
			} else {
				Iterator iterator = installedPackages.iterator();
				while (iterator.hasNext()) {
					PackageInfo packageInfo = (PackageInfo) iterator.next();
					if (!packageInfo.applicationInfo.sourceDir.startsWith("/system/")) {
						result.add(packageInfo);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Formats the APK file length for display with the platform Formatter. It then replaces
	 * appName with the loaded label, after swapping a fixed character for a space and trimming.
	 * Any exception is logged, and fields already set stay as they were.
	 */
	static void loadSizeAndLabel(LocalApp app, Context context) {
		try {
			File apkFile = new File(app.packageInfo.applicationInfo.sourceDir);
			String fileSize = Formatter.formatFileSize(context, apkFile.length());
			app.fileSize = fileSize;
			app.appName = app.packageInfo.applicationInfo.loadLabel(context.getPackageManager())
					.toString().replaceAll("\u807d", " ").trim();
		} catch (Exception e) {
			LogUtil2.error("SoftUtil", e.getMessage());
		}
	}

	/**
	 * Removes every entry with the given name from both cached lists, building the lists first if
	 * needed; exceptions are swallowed.
	 */
	public static void removeApp(String packageName, Context context) {
		try {
			List apps = getInstalledApps(context, false);
			Iterator iterator = apps.iterator();
			synchronized (apps) {
				while (iterator.hasNext()) {
					LocalApp app = (LocalApp) iterator.next();
					if (app.packageName.equals(packageName))
						iterator.remove();
				}
			}

			Iterator systemIterator = getInstalledApps(context, true).iterator();
			synchronized (apps) {
				while (systemIterator.hasNext()) {
					LocalApp app = (LocalApp) systemIterator.next();
					if (app.packageName.equals(packageName)) {
						systemIterator.remove();
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
