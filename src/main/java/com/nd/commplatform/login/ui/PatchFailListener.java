/*
 * Reports state -1 to the UpdateTask for a non-zero error code on the patch task's id; anything
 * else is ignored.
 */
package com.nd.commplatform.login.ui;

final class PatchFailListener implements EmptyResultListener.ErrorListener {
    final PatchDownloadTask owner;

    PatchFailListener(PatchDownloadTask task) {
        owner = task;
    }

    @Override
    public void onError(int where, int errCode) {
        if (errCode == 0) {
            return;
        }
        if (where == owner.taskId) {
            UpdateTask.updateProgress(owner.owner, -1, 0);
        }
    }
}
