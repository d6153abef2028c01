/*
 * Result callback for the verify step of VerifyCodeContent. After re-enabling the verify button
 * and calling onVisibilityChanged(false), it reports any nonzero code. On 0 it clears the
 * login-in-progress flag and waits for a session through VerifyDoneListener.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class VerifyCallback extends NdCallbackListener {

    final VerifyCodeContent content;

    VerifyCallback(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void callback(int code, Object result) {
        this.content.verifyButton.setEnabled(true);
        this.content.onVisibilityChanged(false);
        switch (code) {
            default:
                ErrorDialogHelper.report(this, this.content.getContext(), code);
                return;
            case 0:
                // Visibility goes back to true while ensureSession runs, and VerifyDoneListener
                // turns it off again.
                this.content.onVisibilityChanged(true);
                LoginFlow.setLoginInProgress(false);
                LoginFlow.ensureSession(this.content.getContext(), new VerifyDoneListener(this));
        }
    }
}
