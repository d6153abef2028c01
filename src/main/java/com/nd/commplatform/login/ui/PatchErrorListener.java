/*
 * For a failure with a non-zero code on the patch task's id, reports state -1 with progress 0 to
 * the UpdateTask; other ids and code 0 are ignored.
 */
package com.nd.commplatform.login.ui;

final class PatchErrorListener implements EmptyResultListener.FailureListener {
    final PatchDownloadTask owner;

    PatchErrorListener(PatchDownloadTask task) {
        owner = task;
    }

    @Override
    public void onFailure(int where, int errCode, Exception e) {
        if (where != owner.taskId) {
            return;
        }
        if (errCode != 0) {
            UpdateTask.updateProgress(owner.owner, -1, 0);
        }
    }
}
