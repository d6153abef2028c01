/*
 * Key listener for PhoneRegisterContent dialogs that acts only on key code 4, the back key, and
 * ignores the event's action.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final PhoneRegisterContent content;

    DialogBackKeyListener(PhoneRegisterContent content) {
        this.content = content;
    }

    // Consumes the back key so it does not dismiss the dialog.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            default:
                // Returning false leaves every other key to the dialog's default handling.
                return false;
            case 4:
                return true;
        }
    }
}
