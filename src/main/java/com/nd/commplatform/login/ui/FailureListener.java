/*
 * Failure listener for a status request. When the failure is for the owner's current request id
 * and the error code is nonzero, the owner receives result -2 with no data. The exception is not
 * used.
 */
package com.nd.commplatform.login.ui;

class FailureListener implements EmptyResultListener.FailureListener {
    final StatusRequest owner;

    FailureListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    @Override
    public void onFailure(int requestId, int errorCode, Exception exception) {
        if (requestId == owner.requestId && errorCode != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
