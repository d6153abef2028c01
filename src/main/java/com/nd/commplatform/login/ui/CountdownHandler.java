/*
 * Runs a once-per-second countdown for PhoneRegisterContent through its shared countdownSeconds
 * field. While seconds remain, each message updates the hint and queues the next tick. At zero it
 * restores the request button.
 */
package com.nd.commplatform.login.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class CountdownHandler extends Handler {

    final PhoneRegisterContent helper;

    CountdownHandler(PhoneRegisterContent helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.helper.countdownSeconds > 0) {
            this.helper.hintView.setText(this.helper.getContext().getString(StringRes.countdownFormat, new Object[]{Integer.valueOf(this.helper.countdownSeconds)}));
            // The text is set before the decrement, so starting from 40 the hint shows 40 down to
            // 1, and the following message finds 0.
            this.helper.timerHandler.sendMessageDelayed(new Message(), 1000L);
            this.helper.countdownSeconds -= 1;
            return;
        }
        this.helper.requestButton.setEnabled(true);
        this.helper.hintView.setVisibility(View.INVISIBLE);
        // Resetting to 40 lets the next countdown start from a full count.
        this.helper.countdownSeconds = 40;
    }
}
