/*
 * When run, hides the message activity's sysBadge view, so the step can be posted with a delay.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

class HideEmptyViewRunnable implements Runnable {

    final SceneMsgActivity activity;

    HideEmptyViewRunnable(SceneMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sysBadge.setVisibility(View.GONE);
    }
}
