/*
 * Handler that hides the owner panel's likeAnimView on any message, whatever its what value, so
 * the hide can be scheduled with a delayed send.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideViewHandler extends Handler {

    final SceneDetailPanel owner;

    HideViewHandler(SceneDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The null check turns a message that arrives before the view exists into a no-op.
        if (owner.likeAnimView != null) {
            owner.likeAnimView.setVisibility(View.GONE);
        }
    }

}
