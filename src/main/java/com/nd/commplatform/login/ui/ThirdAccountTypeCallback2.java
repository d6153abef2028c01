/*
 * Completion handler for the requestThirdAccount call made in
 * ThirdPartyWebViewClient.handleRedirect. Success passes the returned NdThirdAccountTypeInfo to
 * returnToPrevious; failure navigates back first and then shows the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountTypeCallback2 extends NdCallbackListener {
    final ThirdPartyWebViewClient client;

    ThirdAccountTypeCallback2(ThirdPartyWebViewClient client) {
        this.client = client;
    }

    public void onThirdAccountBound(int errorCode, NdThirdAccountTypeInfo accountTypeInfo) {
        client.panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            client.panel.returnToPrevious(accountTypeInfo);
        } else {
            ContentManager.goBack(null);
            ErrorDialogHelper.showError(this, client.panel.getContext(), errorCode);
        }
    }

    @Override
    public void callback(int errorCode, Object data) {
        // data must be an NdThirdAccountTypeInfo or null, or the cast throws ClassCastException.
        onThirdAccountBound(errorCode, (NdThirdAccountTypeInfo) data);
    }
}
