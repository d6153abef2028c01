/*
 * Scans the package's own receivers and reports true at the first one whose enabled setting is
 * disabled, whether by the app or by the user.
 */
package com.ralrazo.skincache;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether one of the app's broadcast receivers (the widgets and their start-up receivers)
 * has been switched off, e.g. by a security app, so widgets stop updating.
 */
public class ReceiverHelper {
	public static boolean isReceiverDisabled(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS);
			if (info.receivers == null)
				return false;
			for (ActivityInfo receiver : info.receivers) {
				// Only the runtime setting is read, so a receiver in its default state counts as
				// enabled here.
				int state = pm.getComponentEnabledSetting(new ComponentName(receiver.packageName, receiver.name));
				if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
						|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
					return true;
			}
		} catch (Exception e) {
			// Any lookup error is logged and treated as nothing disabled.
			e.printStackTrace();
		}
		return false;
	}
}
