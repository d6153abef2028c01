package com.ralrazo.scenelib.activity;

/**
 * Hides the loading overlay view once the counts are shown.
 */
class HideLoadingOverlayRunnable implements Runnable {
    final MsgCountLoadTask task;

    HideLoadingOverlayRunnable(MsgCountLoadTask msgcountloadtask) {
        task = msgcountloadtask;
    }

    @Override
    public void run() {
        task.activity.findViewById(2131428700).setVisibility(8);
    }
}
