/*
 * Passes byte-level progress on to the owning DownloadTask's progressListener, and drops the event
 * when its id is not the task's id or no listener is set.
 */
package com.nd.commplatform.login.ui;

final class ByteProgressForwarder implements EmptyResultListener.ByteProgressListener {
    final DownloadTask owner;

    ByteProgressForwarder(DownloadTask task) {
        owner = task;
    }

    @Override
    public void onByteProgress(int where, long loaded, long total) {
        if (where != owner.taskId) {
            return;
        }
        if (owner.progressListener != null) {
            owner.progressListener.onByteProgress(where, loaded, total);
        }
    }
}
