/*
 * Result callback for VerifyCodeContent that re-enables the resend button and calls
 * onVisibilityChanged(false). A nonzero code then goes to ErrorDialogHelper, and 0 toasts success
 * and finishes the content.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class SuccessCallback extends NdCallbackListener {

    final VerifyCodeContent content;

    SuccessCallback(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void callback(int code, Object result) {
        this.content.resendButton.setEnabled(true);
        this.content.onVisibilityChanged(false);
        switch (code) {
            default:
                ErrorDialogHelper.report(this, this.content.getContext(), code);
                return;
            // Code 0 leaves the switch, and only that path reaches the toast and finish below.
            case 0:
        }
        Toast.makeText(this.content.getContext(), StringRes.successToast, Toast.LENGTH_LONG).show();
        this.content.finish();
    }
}
