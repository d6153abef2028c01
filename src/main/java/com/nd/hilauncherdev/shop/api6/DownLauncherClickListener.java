/*
 * Click handler for the install prompt's download button: starts the launcher download with
 * notifications and install enabled, then closes the shared dialog.
 */
package com.nd.hilauncherdev.shop.api6;

import android.content.Context;
import android.view.View;

class DownLauncherClickListener implements View.OnClickListener {

	private final Context context;

	DownLauncherClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		BdLauncherExThemeApi.startDownLauncher(context, false);
		BdLauncherExThemeApi.dialog.dismiss();
	}
}
