/*
 * Click listener that, on each click, sets the shared ContentManager result to null, which drops
 * any login result stored there.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class ClearSessionClickListener implements View.OnClickListener {
    final MessageListPanel panel;

    ClearSessionClickListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ContentManager.setResult((LoginResult) null);
    }
}
