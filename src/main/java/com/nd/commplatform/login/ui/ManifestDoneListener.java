/*
 * When the owning manifest task finishes, reports the file list's full share of progress, then
 * hands the id and the listener set to UpdateTask.handleManifestDone.
 */
package com.nd.commplatform.login.ui;

final class ManifestDoneListener implements EmptyResultListener.ProgressListener {
    final ManifestDownloadTask owner;

    ManifestDoneListener(ManifestDownloadTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int extra) {
        if (where != owner.taskId) {
            return;
        }
        UpdateTask.updateProgress(owner.owner, 1, owner.calcProgress(100));
        UpdateTask.handleManifestDone(owner.owner, where, owner.listeners);
    }
}
