/*
 * Result callback for a VerifyCodeContent submission that keeps the submitted input. It re-enables
 * the submit button and calls onVisibilityChanged(false) before checking the code. On 0 it saves
 * the input through ResultContent.saveResult, on -25004 it shows the rejection message, and it
 * reports any other code.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class StringResultListener extends NdCallbackListener {

    final String input;

    final VerifyCodeContent helper;

    StringResultListener(VerifyCodeContent helper, String input) {
        this.helper = helper;
        this.input = input;
    }

    @Override
    public void callback(int code, Object result) {
        this.helper.submitButton.setEnabled(true);
        this.helper.onVisibilityChanged(false);
        switch (code) {
            default:
                ErrorDialogHelper.report(this, this.helper.getContext(), code);
                return;
            case 0:
                ResultContent.saveResult(this.input);
                return;
            // With no body of its own, this case drops out of the switch to the rejection dialog.
            case -25004:
        }
        ErrorDialogHelper.showError(this.helper.getContext(), StringRes.rejectedMessage);
    }
}
