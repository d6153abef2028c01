/*
 * Invalidates the SunMoveView on any message, so posting a message requests a redraw.
 */
package com.ralrazo.UI.weather;

import android.os.Handler;
import android.os.Message;

class SunMoveRedrawHandler extends Handler {
    final SunMoveView view;

    SunMoveRedrawHandler(SunMoveView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        this.view.invalidate();
    }
}
