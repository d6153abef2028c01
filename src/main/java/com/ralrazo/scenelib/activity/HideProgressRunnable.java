/*
 * Hides the message activity's favorBadge view when run, for posting to a view or handler.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final SceneMsgActivity activity;

    HideProgressRunnable(SceneMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.favorBadge.setVisibility(View.GONE);
    }
}
