/*
 * Hides the message activity's sysBadge view when run, for posting to a view or handler.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

class HideErrorViewRunnable implements Runnable {

    final SceneMsgActivity activity;

    HideErrorViewRunnable(SceneMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sysBadge.setVisibility(View.GONE);
    }
}
