/*
 * Callback for the update check that ends the waiting state and fills the version page, storing
 * the info that the version page's action later offers.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;

/**
 * Whether a newer version exists: its notes show and the page's action offers the update, or
 * the status says the app is current.
 */
final class UpdateInfoCallback extends NdCallbackListener {
	final AppVersionContent content;

	UpdateInfoCallback(AppVersionContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		// A failure or unexpected data changes nothing, so an earlier updateInfo and the page's
		// texts stay as they were.
		if (code != 0 || !(data instanceof NdNewAppVersionInfo)) {
			return;
		}
		NdNewAppVersionInfo info = (NdNewAppVersionInfo) data;
		if (info.getUpdateType() == NdNewAppVersionInfo.VERSION_SAME) {
			// Clearing updateInfo means the page's action later passes null, since the app is
			// current.
			content.updateInfo = null;
			content.statusView.setText(StringRes.ndIsNewDesc);
		} else {
			content.updateInfo = info;
			content.tipView.setText(info.getUpdateLog());
			content.statusView.setText(info.getNewVersion());
		}
	}
}
