/*
 * Progress listener for a status request. When an event carries the owner's current request id, it
 * passes that id to onRequestComplete. The progress value is ignored, and other ids are skipped.
 */
package com.nd.commplatform.login.ui;

class ChangeEventListener implements EmptyResultListener.ProgressListener {
    final StatusRequest owner;

    ChangeEventListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    @Override
    public void onProgress(int requestId, int progress) {
        if (requestId == owner.requestId) {
            owner.onRequestComplete(requestId);
        }
    }
}
