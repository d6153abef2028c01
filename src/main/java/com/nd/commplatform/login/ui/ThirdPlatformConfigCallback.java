/*
 * Receives the platform config for ThirdPartyLoginContent. On success it stores the config, which
 * LoginWebViewClient later reads for the redirect URL. It then loads the config's URL built from
 * the platform type and that type's localized string. Failure shows the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPlatformConfig;

final class ThirdPlatformConfigCallback extends NdCallbackListener {
	final ThirdPartyLoginContent owner;
	
	ThirdPlatformConfigCallback(ThirdPartyLoginContent owner) {
		this.owner = owner;
	}
	
	public void handleConfig(int errorCode, NdThirdPlatformConfig config) {
		owner.onVisibilityChanged(false);
		if (errorCode == 0) {
			owner.platformConfig = config;
			owner.webView.loadUrl(config.getUrl(owner.platform.getType(),
					PlatformManager.getInstance().getLocalizedString(
							owner.getContext(), owner.platform.getType())));
		} else {
			ErrorDialogHelper.showError(this, owner.getContext(), errorCode);
		}
	}

	@Override
	public void callback(int errorCode, Object result) {
		handleConfig(errorCode, (NdThirdPlatformConfig) result);
	}
}
