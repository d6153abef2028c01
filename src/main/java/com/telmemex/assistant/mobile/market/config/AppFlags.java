/*
 * Static flags shared by the whole process. init and reload read the save-flow setting into two
 * flags, and those flags do not follow later changes of the setting until reload runs again.
 */
package com.telmemex.assistant.mobile.market.config;

import android.content.Context;

import com.telmemex.assistant.mobile.market.install.SystemSettings;

/** Process-wide market state: which screens run and whether list images load (save-flow mode). */
public class AppFlags {
	public static boolean mainActivityRunning = false;
	public static boolean mainLaunched = false;
	public static boolean focusOpen = false;
	/** True once the save-flow setting has been written; loadImagesEnabled then follows it. */
	public static boolean settingsManaged = false;
	public static boolean loadImagesEnabled = true;

	public static void init(Context context) {
		reload(context);
	}

	public static void reload(Context context) {
		// contains tells whether the key has ever been written, whatever its value.
		settingsManaged = SystemSettings.getPrefs(context).contains("SAVE_FLOW_MODE");
		// An unset key reads as false, so images load until save-flow mode is turned on.
		loadImagesEnabled = !SystemSettings.getBooleanOr(context, "SAVE_FLOW_MODE", false);
	}
}
