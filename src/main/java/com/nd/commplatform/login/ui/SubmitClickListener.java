/*
 * Click handler that calls submit on its VerifyCodeContent for every tap.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final VerifyCodeContent helper;

    SubmitClickListener(VerifyCodeContent helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        this.helper.submit();
    }
}
