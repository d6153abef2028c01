/*
 * Click handler for the install prompt's cancel button; closes the shared static dialog in
 * BdLauncherExThemeApi.
 */
package com.nd.hilauncherdev.shop.api6;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	DismissDialogClickListener() {
	}

	@Override
	public void onClick(View v) {
		BdLauncherExThemeApi.dialog.dismiss();
	}
}
