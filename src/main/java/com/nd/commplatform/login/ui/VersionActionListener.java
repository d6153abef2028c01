/*
 * Click listener that passes the version page's current updateInfo, null after a check found the
 * app current, to showUpdateDialog.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * The version page's action: offers the newer version when there is one.
 */
final class VersionActionListener implements View.OnClickListener {
	final AppVersionContent content;

	VersionActionListener(AppVersionContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		content.showUpdateDialog(content.updateInfo);
	}
}
