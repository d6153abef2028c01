/*
 * Converts the manifest task's download percent into its share of overall update progress and
 * reports it with state 1.
 */
package com.nd.commplatform.login.ui;

final class ManifestProgressListener implements EmptyResultListener.StatusListener {
    final ManifestDownloadTask owner;

    ManifestProgressListener(ManifestDownloadTask task) {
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
