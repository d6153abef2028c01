/*
 * Creates DownloadTask objects: createTask ignores its int and returns a default task, and
 * createTaskFromInfo ignores the context.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

public class DownloadTaskFactory {
    public static DownloadTask createTask(int i) {
        return new DownloadTask();
    }

    public static DownloadTask createTaskFromInfo(Context context, RequestBuilder requestBuilder) {
        return new DownloadTask(requestBuilder);
    }

}
