/*
 * FailureListener tied to one VersionTask that ignores events for other request ids and events
 * with status 0.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class VersionFailureListener implements FailureListener {

    final VersionTask task;

    VersionFailureListener(VersionTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int requestId, int status, Exception exception) {
        if ((requestId == this.task.requestId) && (status != 0)) {
            // The exception argument is dropped, and only the stored response, -2 and null reach
            // the task.
            this.task.dispatchResult(this.task.response, -2, null);
        }
    }
}
