/*
 * Forwards percent progress events for the owning DownloadTask's id to its progressListener, if
 * one is set; other ids are dropped.
 */
package com.nd.commplatform.login.ui;

final class ProgressForwarder implements EmptyResultListener.StatusListener {
    final DownloadTask owner;

    ProgressForwarder(DownloadTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int progress) {
        if (where != owner.taskId) {
            return;
        }
        if (owner.progressListener != null) {
            owner.progressListener.onProgress(where, progress);
        }
    }
}
