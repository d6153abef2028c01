/*
 * Result callback for ResultContent that re-enables the confirm button and calls
 * onVisibilityChanged(false). On code 0 it toasts the done text and clears the ContentManager
 * result with null. For other codes a non-null message is toasted as it stands, and only a null
 * message goes to ErrorDialogHelper.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class ToastResultListener extends NdCallbackListener {

    final ResultContent content;

    ToastResultListener(ResultContent content) {
        this.content = content;
    }

    public void showResult(int code, String message) {
        this.content.confirmButton.setEnabled(true);
        this.content.onVisibilityChanged(false);
        switch (code) {
            default:
                if (message != null) {
                    Toast.makeText(this.content.getContext(), message, Toast.LENGTH_LONG).show();
                    return;
                }
                ErrorDialogHelper.report(this, this.content.getContext(), code);
                return;
            case 0:
        }
        Toast.makeText(this.content.getContext(), StringRes.doneToast, Toast.LENGTH_LONG).show();
        ContentManager.setResult(null);
    }

    @Override
    public void callback(int code, Object result) {
        // The raw result is cast to String, so a null result on a failing code takes the
        // ErrorDialogHelper path.
        showResult(code, (String) result);
    }
}
