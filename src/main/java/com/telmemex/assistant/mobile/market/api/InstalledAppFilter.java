/*
 * Removes from a list of AppBean entries the apps already installed at the listed version or
 * newer, keeping uninstalled apps and available updates.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmemex.assistant.mobile.market.bean.AppBean;

import java.util.Iterator;
import java.util.List;

public class InstalledAppFilter {
	public static void filterInstalled(Context context, List apps) {
		if ((apps == null) || (apps.size() == 0))
			return;
		try {
			PackageManager pm = context.getPackageManager();
			Iterator iter = apps.iterator();

			while (iter.hasNext()) {
				AppBean app = (AppBean) iter.next();

				// Entries with badgeCode 3 are always kept.
				if ("3".equals(app.badgeCode))
					continue;

				PackageInfo info;
				try {
					// Any lookup exception, such as for a package that is not installed, keeps the
					// entry.
					info = pm
							.getPackageInfo(app.identifier, 0);
				} catch (Exception e) {
					continue;
				}

				// keep apps that are not installed or have a newer version available
				if ((info == null)
						|| (Integer.valueOf(app.versionCode).intValue() > info.versionCode))
					continue;
				// Reached only for installed apps whose listed versionCode is not higher, such as
				// listed 10 against installed 10; listed 12 against installed 10 was kept above. A
				// non-numeric versionCode throws out to the outer catch and ends the whole pass.
				iter.remove();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
