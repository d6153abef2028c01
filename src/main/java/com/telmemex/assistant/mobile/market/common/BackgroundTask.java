/*
 * Encodes a string with NetworkApi when built, then on a separate thread decodes it and passes the
 * result to a ResultCallback.
 */
package com.telmemex.assistant.mobile.market.common;

import com.telmemex.assistant.mobile.market.net.ResultCallback;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

public class BackgroundTask implements Runnable {
    private ResultCallback callback;
    private String encodedValue;
    private String result;

    public BackgroundTask(String value, ResultCallback callback) {
        this.callback = callback;
        encodedValue = NetworkApi.encode(value);
    }

    private String decodeValue() {
        return NetworkApi.decode(encodedValue, null);
    }

    /**
     * Each call starts a new thread that runs run().
     */
    public void start2() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            result = decodeValue();
            if(callback != null)
                callback.onResult(result);
        } catch (Throwable e) {
            e.printStackTrace();
            if(callback != null)
                callback.onError(e);
        }
    }
}
