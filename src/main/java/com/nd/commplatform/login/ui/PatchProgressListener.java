/*
 * Maps the patch task's download percent through calcProgress, so overall progress continues after
 * the file list share, and reports it as state 1.
 */
package com.nd.commplatform.login.ui;

final class PatchProgressListener implements EmptyResultListener.StatusListener {
    final PatchDownloadTask owner;

    PatchProgressListener(PatchDownloadTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int progress) {
        if (where != owner.taskId) {
            return;
        }
        UpdateTask.updateProgress(owner.owner, 1, owner.calcProgress(progress));
    }
}
