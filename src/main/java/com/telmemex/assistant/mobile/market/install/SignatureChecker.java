/*
 * Compares the signatures of an installed package with those of an APK file. It answers true
 * whenever either side cannot be read or the package is not installed, so callers see false only
 * when both lists are present and differ.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

/** Compares the signatures of an installed package and an APK file. */
class SignatureChecker {
	boolean isSameSignature(Context context, String packageName, String apkPath) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || installed.signatures == null) {
				return true;
			}
			Signature[] a = installed.signatures;
			Signature[] b = archive.signatures;
			// Arrays.equals needs the same length and order, with each Signature equal; a
			// reordered list counts as different.
			return Arrays.equals(a, b);
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}
}
