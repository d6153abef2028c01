/*
 * Click handler that does nothing; neither the clicked view nor the stored help content is used.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final HelpContent owner;

    NoopClickListener(HelpContent helpContent) {
        owner = helpContent;
    }

    @Override
    public void onClick(View v) {
    }
}
