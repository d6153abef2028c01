/*
 * Receives the third-party platform configuration for the login panel and stores it on the panel.
 * It then loads the URL it builds from the platform type and its localized string into the
 * WebView; errors show the dialog and load nothing.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPlatformConfig;

final class ThirdPlatformConfigCallback2 extends NdCallbackListener {
    final ThirdPartyLoginContent panel;

    ThirdPlatformConfigCallback2(ThirdPartyLoginContent panel) {
        this.panel = panel;
    }

    public void onPlatformConfigLoaded(int errorCode, NdThirdPlatformConfig platformConfig) {
        panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            // This must be stored before loadUrl, because ThirdPartyWebViewClient reads
            // platformConfig.getRedirectUrl on every page start.
            panel.platformConfig = platformConfig;
            String url = platformConfig.getUrl(
                panel.platform.getType(),
                PlatformManager.getInstance().getLocalizedString(
                    panel.getContext(), panel.platform.getType()));
            panel.webView.loadUrl(url);
        } else {
            ErrorDialogHelper.showError(this, panel.getContext(), errorCode);
        }
    }

    @Override
    public void callback(int errorCode, Object data) {
        onPlatformConfigLoaded(errorCode, (NdThirdPlatformConfig) data);
    }
}
