/*
 * Produces a Drawable icon for an APK file and picks one of three loading strategies by SDK level.
 * getAppIcon is the entry point. Below Froyo it asks PackageManager for the icon of the cached
 * archive info, from Lollipop on it uses getArchiveIcon, and in between it uses parseApkIcon,
 * which builds a Resources object over the APK itself. getAppIcon and getArchiveIcon return null
 * when loading fails, while parseApkIcon falls back to a bundled drawable.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.storage.ArchiveInfoCache;

import java.io.File;

public class AppIconLoader {
	public static Drawable parseApkIcon(Context context, String apkPath) {
		// The bundled drawable is the fallback, so a failed parse or an APK without an icon still
		// yields an image.
		Drawable icon = context.getResources().getDrawable(R.drawable.market_main_soft);
		try {
			PackageParser parser = new PackageParser();
			File file = new File(apkPath);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			displayMetrics.setToDefaults();
			Object parsedPackage = parser.parsePackage(file, 0);
			if (parsedPackage != null) {
				ApplicationInfo applicationInfo = ((PackageParser.Package) parsedPackage).applicationInfo;
				Resources appResources = context.getResources();
				// AssetManager is created and given the APK path through reflection. The Resources
				// built on it resolves ids from the APK but uses this app's display metrics and
				// configuration, so the icon variant matches the current screen.
				Class assetManagerClass = Class.forName("android.content.res.AssetManager");
				Object assetManager = assetManagerClass.getConstructor(new Class[0]).newInstance();
				assetManagerClass.getDeclaredMethod("addAssetPath", new Class[] { String.class }).invoke(assetManager,
						apkPath);
				Resources resources = new Resources((AssetManager) assetManager,
						appResources.getDisplayMetrics(), appResources.getConfiguration());
				// An icon id of 0 means the manifest sets no icon, and the fallback is kept.
				if (applicationInfo.icon != 0)
					icon = resources.getDrawable(applicationInfo.icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * 获取安装包的图标
	 * 
	 * @param packagePath 安装包的路径
	 */
	public static Drawable getAppIcon(Context context, String packagePath) {
		Drawable icon = null;
		try {
			// The cached archive info feeds only the pre-Froyo branch; an exception here or in any
			// loader leaves icon null.
			PackageInfo packageInfo = ArchiveInfoCache.getArchiveInfo(context, packagePath);
			if (DeviceUtils.getSdkVersion() < Build.VERSION_CODES.FROYO) {
				icon = context.getPackageManager().getApplicationIcon(
						packageInfo.applicationInfo);
			} else if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
				icon = getArchiveIcon(context, packagePath);
			} else {
				icon = parseApkIcon(context, packagePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}

	public static Drawable getArchiveIcon(Context context, String packagePath) {
		Drawable icon = null;
		PackageManager manager = context.getPackageManager();
		PackageInfo info = manager.getPackageArchiveInfo(packagePath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			// Both source paths point at the APK file so that loadIcon reads the icon from that
			// file's resources.
			appInfo.sourceDir = packagePath;
			appInfo.publicSourceDir = packagePath;
			try {
				icon = appInfo.loadIcon(manager);
			} catch (OutOfMemoryError e) {
				Log.e("ApkIconLoader", e.toString());
			}
		}
		return icon;
	}
}
