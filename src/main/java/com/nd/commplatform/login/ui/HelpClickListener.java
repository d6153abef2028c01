/*
 * Click handler that asks the content manager to show view 1002 with a null argument, using
 * neither the clicked view nor the stored help content.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final HelpContent owner;

    HelpClickListener(HelpContent helpContent) {
        owner = helpContent;
    }

    @Override
    public void onClick(View v) {
        ContentManager.showView(1002, null);
    }
}
