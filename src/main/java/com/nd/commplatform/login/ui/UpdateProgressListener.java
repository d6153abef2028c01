/*
 * Passes the raw download percent for the install task's id to updateState with state 1, with no
 * share scaling.
 */
package com.nd.commplatform.login.ui;

final class UpdateProgressListener implements EmptyResultListener.StatusListener {
    final UpdateInstallTask owner;

    UpdateProgressListener(UpdateInstallTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int progress) {
        if (where != owner.taskId) {
            return;
        }
        owner.updateState(1, progress);
    }
}
