/*
 * Click listener that calls initView on the message list panel each time the bound view is
 * clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final MessageListPanel panel;

    ButtonClickListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.initView();
    }
}
