/*
 * An error with a non-zero code on the manifest task's id reports state -1 with progress 0 to the
 * UpdateTask; a zero code is ignored.
 */
package com.nd.commplatform.login.ui;

final class ManifestFailListener implements EmptyResultListener.ErrorListener {
    final ManifestDownloadTask owner;

    ManifestFailListener(ManifestDownloadTask task) {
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
