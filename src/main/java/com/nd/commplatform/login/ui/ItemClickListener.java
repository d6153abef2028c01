/*
 * Click listener that renders the TagAction stored as the clicked view's tag into the message
 * view. Any other tag type makes the cast throw.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ActionMessageView messageView;

    ItemClickListener(ActionMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        TagAction action = (TagAction)v.getTag();
        action.render(messageView);
    }
}
