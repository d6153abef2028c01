/*
 * Handles the result of a VerifyCodeContent request. It first re-enables the resend button and
 * calls onVisibilityChanged(false). On code 0 it shows the success toast and calls onSuccess, on
 * -25004 it shows the rejection message, and any other code goes to ErrorDialogHelper.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class ActionResultListener extends NdCallbackListener {

    final VerifyCodeContent helper;

    ActionResultListener(VerifyCodeContent helper) {
        this.helper = helper;
    }

    @Override
    public void callback(int code, Object result) {
        this.helper.resendButton.setEnabled(true);
        this.helper.onVisibilityChanged(false);
        switch (code) {
            default:
                ErrorDialogHelper.report(this, this.helper.getContext(), code);
                return;
            case 0:
                Toast.makeText(this.helper.getContext(), StringRes.successToast, Toast.LENGTH_LONG).show();
                this.helper.onSuccess();
                return;
            // -25004 has no body of its own, so it leaves the switch and reaches the rejection
            // dialog below.
            case -25004:
        }
        ErrorDialogHelper.showError(this.helper.getContext(), StringRes.rejectedMessage);
    }
}
