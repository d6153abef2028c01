/*
 * ProgressListener that passes progress on the SettingTask's own request id to onRequestComplete.
 * It ignores the status and other ids.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ProgressListener;

class SettingStateListener implements ProgressListener {

    final SettingTask task;

    SettingStateListener(SettingTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int requestId, int status) {
        if (requestId == this.task.requestId) {
            this.task.onRequestComplete(requestId);
        }
    }
}
