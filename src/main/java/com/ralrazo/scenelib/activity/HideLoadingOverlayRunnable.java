/*
 * Hides the scene_msg_loading_overlay view of the task's activity. MsgCountLoadTask posts it with
 * a one-second delay after the counts load.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

import com.torlenor.weather.R;

class HideLoadingOverlayRunnable implements Runnable {
    final MsgCountLoadTask task;

    HideLoadingOverlayRunnable(MsgCountLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.scene_msg_loading_overlay).setVisibility(View.GONE);
    }
}
