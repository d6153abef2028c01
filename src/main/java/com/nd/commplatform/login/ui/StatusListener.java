/*
 * Session callback for VerifyCodeContent. Once the session is ready, it calls
 * onVisibilityChanged(false), makes the input field visible and fills it with a formatted string.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class StatusListener implements SessionCallback {

    final VerifyCodeContent content;

    StatusListener(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void onSessionReady() {
        this.content.onVisibilityChanged(false);
        this.content.inputField.setVisibility(View.VISIBLE);
        // The format receives two arguments in order: the platform uin, then the LoginFlow session
        // key.
        this.content.inputField.setText(this.content.getContext().getString(StringRes.sessionMessageFormat, new String[]{PlatformManager.getInstance().getUin(), LoginFlow.getSessionKey()}));
    }
}
