/*
 * Error listener for a status request. It reports result -2 with no data to the owner, but only
 * for a nonzero error code on the owner's current request id.
 */
package com.nd.commplatform.login.ui;

class CloseEventListener implements EmptyResultListener.ErrorListener {
    final StatusRequest owner;

    CloseEventListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    @Override
    public void onError(int requestId, int errorCode) {
        if (errorCode != 0 && requestId == owner.requestId) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
