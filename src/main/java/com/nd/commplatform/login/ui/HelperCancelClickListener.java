/*
 * Click handler that calls cancel on its VerifyCodeContent every time the view is tapped.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class HelperCancelClickListener implements View.OnClickListener {

    final VerifyCodeContent helper;

    HelperCancelClickListener(VerifyCodeContent helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        this.helper.cancel();
    }
}
