/*
 * ErrorListener tied to one SwitchTask that reacts only to events carrying that task's request id.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class SwitchCompletionListener implements ErrorListener {

    final SwitchTask task;

    SwitchCompletionListener(SwitchTask task) {
        this.task = task;
    }

    @Override
    public void onError(int requestId, int status) {
        // Status 0 or a foreign id does nothing. Otherwise the stored response is dispatched with
        // -2 and null.
        if ((status != 0) && (requestId == this.task.requestId)) {
            this.task.dispatchResult(this.task.response, -2, null);
        }
    }
}
