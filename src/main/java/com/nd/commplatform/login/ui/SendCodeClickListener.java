/*
 * Click handler that forwards every tap to sendCode on its VerifyCodeContent, whichever view was
 * clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {

    final VerifyCodeContent content;

    SendCodeClickListener(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        this.content.sendCode();
    }
}
