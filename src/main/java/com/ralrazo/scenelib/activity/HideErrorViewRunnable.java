package com.ralrazo.scenelib.activity;

import android.view.View;

/**
 * Hides the system badge when run.
 */
class HideErrorViewRunnable implements Runnable {

    final SceneMsgActivity activity;

    HideErrorViewRunnable(SceneMsgActivity scenemsgactivity) {
        activity = scenemsgactivity;
    }

    @Override
    public void run() {
        activity.sysBadge.setVisibility(View.GONE);
    }
}
