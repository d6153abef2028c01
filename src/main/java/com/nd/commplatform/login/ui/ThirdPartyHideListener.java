/*
 * When the login panel becomes invisible, it clears the WebView cache, including disk files, since
 * clearCache is passed true.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdFrameInnerContent;

final class ThirdPartyHideListener implements NdFrameInnerContent.OnInvisibleListener {
    final ThirdPartyLoginContent panel;

    ThirdPartyHideListener(ThirdPartyLoginContent panel) {
        this.panel = panel;
    }

    @Override
    public void onInvisible(int visibility) {
        panel.webView.clearCache(true);
    }
}
