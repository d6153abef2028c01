/*
 * Error listener for a DataRequest; on a match it passes the request's last parsed response so
 * dispatchResult can take the message from it.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.login.ui.EmptyResultListener.ErrorListener;

class SettingHandler implements ErrorListener {
    final DataRequest owner;

    SettingHandler(DataRequest request) {
        owner = request;
    }

    @Override
    public void onError(int errorId, int requestId) {
        // Fires only for a nonzero requestId whose errorId equals the owner's requestId, reporting
        // -2 with null data.
        if (requestId != 0 && errorId == owner.requestId) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
