/*
 * Sets the install task's state to -1 with progress 0 on a non-zero error code for its id.
 */
package com.nd.commplatform.login.ui;

final class UpdateFailListener implements EmptyResultListener.ErrorListener {
    final UpdateInstallTask owner;

    UpdateFailListener(UpdateInstallTask task) {
        owner = task;
    }

    @Override
    public void onError(int where, int errCode) {
        if (errCode == 0) {
            return;
        }
        if (where == owner.taskId) {
            owner.updateState(-1, 0);
        }
    }
}
