/*
 * Dialog button handler for PhoneRegisterContent. Only when it is built with closeOnClick true
 * does a click clear the ContentManager result with null, and otherwise a click does nothing.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final boolean closeOnClick;

    final PhoneRegisterContent content;

    ConfirmClickListener(PhoneRegisterContent content, boolean closeOnClick) {
        this.content = content;
        this.closeOnClick = closeOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (closeOnClick) {
            ContentManager.setResult(null);
        }
    }
}
