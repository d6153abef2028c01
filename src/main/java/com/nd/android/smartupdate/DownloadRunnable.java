/*
 * Runs one download request through the bound update service's download method, passing along the
 * ICallback wrapper for remote progress.
 */
package com.nd.android.smartupdate;

import com.nd.android.smartupdate.aidl.ICallback;
import com.nd.android.smartupdate.util.LogUtil;

class DownloadRunnable implements Runnable {

    private final String url;
    private final ICallback wrapper;
    private final IUpdateCallback callback;

    DownloadRunnable(DownloadStarter starter, String url, ICallback wrapper,
            IUpdateCallback callback) {
        this.starter = starter;
        this.url = url;
        this.wrapper = wrapper;
        this.callback = callback;
    }

    public void run() {
        try {
            LogUtil.d("开始连接91助手下载");
            UpdateHelper.updateService.download(url, wrapper);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
            e.printStackTrace();
        }
    }

    final DownloadStarter starter;
}
