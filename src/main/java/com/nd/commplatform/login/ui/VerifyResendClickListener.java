/*
 * Click handler that calls resend on its VerifyCodeContent every time the view is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class VerifyResendClickListener implements View.OnClickListener {

    final VerifyCodeContent content;

    VerifyResendClickListener(VerifyCodeContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        this.content.resend();
    }
}
