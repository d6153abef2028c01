/*
 * FailureListener tied to one UserInfoTask that ignores events for other request ids and events
 * with status 0.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.FailureListener;

class UserInfoFailureListener implements FailureListener {

    final UserInfoTask task;

    UserInfoFailureListener(UserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int requestId, int status, Exception exception) {
        if ((requestId == this.task.requestId) && (status != 0)) {
            // The exception argument is not used, and the task receives only the stored response,
            // -2 and null.
            this.task.dispatchResult(this.task.response, -2, null);
        }
    }
}
