/*
 * Runs a once-per-second resend countdown for VerifyCodeContent through its shared
 * countdownSeconds field. While seconds remain, each message updates countdownView, queues the
 * next tick and decrements the count. At zero it re-enables the resend button, hides the countdown
 * text and resets the count.
 */
package com.nd.commplatform.login.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class ResendCountdownHandler extends Handler {

    final VerifyCodeContent content;

    ResendCountdownHandler(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.content.countdownSeconds > 0) {
            this.content.countdownView.setText(this.content.getContext().getString(StringRes.countdownFormat, new Object[]{Integer.valueOf(this.content.countdownSeconds)}));
            // The text is written before the decrement, so from 40 the view shows 40 down to 1,
            // and the following message finds 0 and ends the countdown.
            this.content.timerHandler.sendMessageDelayed(new Message(), 1000L);
            this.content.countdownSeconds -= 1;
            return;
        }
        this.content.resendButton.setEnabled(true);
        this.content.countdownView.setVisibility(View.INVISIBLE);
        // Setting the count back to 40 makes the next resend countdown start full.
        this.content.countdownSeconds = 40;
    }
}
