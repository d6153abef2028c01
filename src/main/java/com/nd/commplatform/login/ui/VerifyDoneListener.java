/*
 * Session callback that runs after VerifyCallback succeeds and reaches the content through that
 * callback. It calls onVisibilityChanged(false), clears the LoginFlow session, shows the verified
 * toast and clears the ContentManager result with null.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class VerifyDoneListener implements SessionCallback {

    final VerifyCallback callback;

    VerifyDoneListener(VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSessionReady() {
        this.callback.content.onVisibilityChanged(false);
        LoginFlow.clearSession(this.callback.content.getContext());
        Toast.makeText(this.callback.content.getContext(), StringRes.verifiedToast, Toast.LENGTH_LONG).show();
        ContentManager.setResult(null);
    }
}
