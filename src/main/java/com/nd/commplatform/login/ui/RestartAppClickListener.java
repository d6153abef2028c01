/*
 * Handles the switch-account dialog's button; it does not check which button was pressed.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Switching account restarts the app: the account signs out, the platform closes and the app
 * starts again from its launcher screen.
 */
final class RestartAppClickListener implements DialogInterface.OnClickListener {
	final AccountMenuView menu;

	RestartAppClickListener(AccountMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context context = menu.getContext();
		PlatformManager.getInstance().logout(context, false);
		// The intent is resolved before exit; a package with no launcher activity gives null, and
		// then the app is only closed.
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ContentManager.exit();
		if (start != null) {
			// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
			// old task so the launcher screen starts fresh.
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(start);
		}
	}
}
