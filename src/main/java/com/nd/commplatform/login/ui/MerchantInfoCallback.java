/*
 * Reply handler for the merchant info request. It calls onVisibilityChanged(false) on the
 * AppInfoView whatever the code. On success it fills descView; on failure it shows the error
 * dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONObject;

/**
 * Puts the merchant info the platform sent into the app info page.
 */
final class MerchantInfoCallback extends NdCallbackListener {
	final AppInfoView owner;

	MerchantInfoCallback(AppInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int code, Object result) {
		owner.onVisibilityChanged(false);
		// Code 0 with a null result changes nothing beyond the visibility call, and a missing
		// "MerchantInfo" key gives an empty string.
		if (code == 0 && result != null) {
			owner.descView.setText(((JSONObject) result).optString("MerchantInfo"));
		} else if (code != 0) {
			ErrorDialogHelper.showError(this, owner.getContext(), code);
		}
	}
}
