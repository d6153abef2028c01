/*
 * Click handler that asks the content manager to show view 1003 with a null argument; the stored
 * help content is not used.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final HelpContent owner;

    FeedbackClickListener(HelpContent helpContent) {
        owner = helpContent;
    }

    @Override
    public void onClick(View v) {
        ContentManager.showView(1003, null);
    }
}
