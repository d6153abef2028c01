/*
 * A failure with a non-zero code on the install task's id sets its state to -1 with progress 0;
 * other events are ignored.
 */
package com.nd.commplatform.login.ui;

final class UpdateErrorListener implements EmptyResultListener.FailureListener {
    final UpdateInstallTask owner;

    UpdateErrorListener(UpdateInstallTask task) {
        owner = task;
    }

    @Override
    public void onFailure(int where, int errCode, Exception e) {
        if (where != owner.taskId) {
            return;
        }
        if (errCode != 0) {
            owner.updateState(-1, 0);
        }
    }
}
