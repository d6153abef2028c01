/*
 * Callback that ends the version page's waiting state and writes the package size, or shows the
 * error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;

/**
 * The service's newest version of the app arrived: its size shows.
 */
final class VersionInfoCallback extends NdCallbackListener {
	final AppVersionContent content;

	VersionInfoCallback(AppVersionContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		if (code == 0 && data instanceof NdNewAppVersionInfo) {
			NdNewAppVersionInfo info = (NdNewAppVersionInfo) data;
			// A size of 0 or less clears the text instead of showing a zero size.
			content.sizeView.setText(info.getSoftSize() > 0 ? StringChecker.formatSize(info.getSoftSize()) : "");
		} else if (code != 0) {
			ErrorDialogHelper.showError(this, content.getContext(), code);
		}
	}
}
