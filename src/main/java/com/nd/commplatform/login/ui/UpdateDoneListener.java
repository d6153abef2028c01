/*
 * When the install task's download completes, sets state 2 at 100 percent, then calls
 * UpdateInstallTask.notifyDone with the id.
 */
package com.nd.commplatform.login.ui;

final class UpdateDoneListener implements EmptyResultListener.ProgressListener {
    final UpdateInstallTask owner;

    UpdateDoneListener(UpdateInstallTask task) {
        owner = task;
    }

    @Override
    public void onProgress(int where, int progress) {
        if (where != owner.taskId) {
            return;
        }
        owner.updateState(2, 100);
        UpdateInstallTask.notifyDone(owner, where);
    }
}
