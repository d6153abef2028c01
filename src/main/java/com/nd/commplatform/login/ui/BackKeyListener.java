/*
 * Dialog key listener that consumes the Back key so that Back cannot dismiss the dialog it is
 * attached to. Every other key returns false and keeps its default handling.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final PlatformManager2 manager;

    BackKeyListener(PlatformManager2 manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            return true;
        default:
            return false;
        }
    }
}
