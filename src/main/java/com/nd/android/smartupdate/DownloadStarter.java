/*
 * Starts each download on a fresh thread, so the blocking binder call in DownloadRunnable never
 * runs on the thread that executed this Runnable.
 */
package com.nd.android.smartupdate;

import com.nd.android.smartupdate.aidl.ICallback;

class DownloadStarter implements Runnable {

    private final String url;
    private final ICallback wrapper;
    private final IUpdateCallback callback;

    DownloadStarter(String url, ICallback wrapper, IUpdateCallback callback) {
        this.url = url;
        this.wrapper = wrapper;
        this.callback = callback;
    }

    public void run() {
        new Thread(new DownloadRunnable(this, url, wrapper, callback)).start();
    }
}
