/*
 * Checks an account status reply. It shows the account status toast in the helper's context only
 * when the result is 0 and the status value is 8; every other result or status does nothing.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.Res.StringRes;

final class StatusCallback extends NdCallbackListener {
    final ConfirmDialogHelper owner;

    StatusCallback(ConfirmDialogHelper helper) {
        owner = helper;
    }

    public void onStatus(int result, Integer status) {
        switch (result) {
            case 0:
                // The status is unboxed only when the result is 0, and a null status at that point
                // throws NullPointerException.
                if (status.intValue() == 8) {
                    Toast.makeText(owner.context, StringRes.accountStatusTip, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void callback(int code, Object data) {
        onStatus(code, (Integer) data);
    }
}
