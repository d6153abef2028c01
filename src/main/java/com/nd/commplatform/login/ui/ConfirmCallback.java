/*
 * Handles the reply to an unbind request started from the confirm dialog. It first calls the
 * page's onVisibilityChanged(false), then shows the unbind success toast for status 0 or the
 * standard error dialog for any other status.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.Res.StringRes;

final class ConfirmCallback extends NdCallbackListener {
    final ConfirmClickListener2 parent;

    ConfirmCallback(ConfirmClickListener2 listener) {
        parent = listener;
    }

    @Override
    public void callback(int statusCode, Object data) {
        parent.page.onVisibilityChanged(false);
        if (statusCode == 0) {
            Toast.makeText(parent.page.getContext(), StringRes.unbindSuccessTip, Toast.LENGTH_LONG).show();
        } else {
            ErrorDialogHelper.showError(this, parent.page.getContext(), statusCode);
        }
    }
}
