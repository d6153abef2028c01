/*
 * When the owning patch task finishes, passes the id and the task's listener set to the
 * UpdateTask's dispatchDone; no progress is reported here.
 */
package com.nd.commplatform.login.ui;

final class PatchDoneListener implements EmptyResultListener.ProgressListener {
    final PatchDownloadTask owner;

    PatchDoneListener(PatchDownloadTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int extra) {
        if (where != owner.taskId) {
            return;
        }
        owner.owner.dispatchDone(where, owner.listeners);
    }
}
