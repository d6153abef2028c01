package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;

import com.nd.android.smartupdate.aidl.ICallback;

class UpdateCallbackStub extends ICallback.Stub {

    private final Context context;
    private final Handler mainHandler;
    private final Handler notifyHandler;
    private final String packageName;
    private final IUpdateCallback callback;

    UpdateCallbackStub(Handler mainHandler, Handler handler, IUpdateCallback cb, Context context, String packageName) {
        this.mainHandler = mainHandler;
        this.notifyHandler = handler;
        this.callback = cb;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onDownloadProgress(long downloadedLength, long totalLength) {
        mainHandler.post(new DownloadProgressTask(this, context, downloadedLength, totalLength, notifyHandler, callback));
    }

    @Override
    public void onDownloadStart(long totalLength) {
        mainHandler.post(new DownloadStartRunnable(this, notifyHandler, callback, totalLength));
    }

    @Override
    public void onDownloadSuccess() {
        mainHandler.post(new DownloadSuccessRunnable(this, notifyHandler, callback));
    }

    @Override
    public void onFail() {
        mainHandler.post(new DownloadFailTask(this, notifyHandler, callback));
    }

    @Override
    public void onInstallStart() {
        mainHandler.post(new InstallStartTask(this, callback, packageName, context));
    }
}
