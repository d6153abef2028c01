/*
 * Single-method callback that receives the Response of an update-info request.
 */
package com.nd.android.smartupdate;

/**
 * Receives the answer of UpdateManager.requestUpdateInfo.
 */
public interface CallbackListener {

    void callback(Response response);
}
