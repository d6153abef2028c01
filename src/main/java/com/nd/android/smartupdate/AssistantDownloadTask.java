/*
 * Downloads an APK in the background and, on success, hands it to the system installer while
 * listening for the resulting package-added broadcast. doInBackground passes the whole transfer to
 * HttpUtil.downloadFile, which receives both handlers for progress and result messages.
 * onPostExecute runs on the main thread and branches on that boolean. The receiver it creates is
 * kept in the shared UpdateHelper.task field, which PackageAddedReceiver later unregisters and
 * clears.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;

import com.nd.android.smartupdate.util.HttpUtil;
import com.nd.android.smartupdate.util.LogUtil;

class AssistantDownloadTask extends AsyncTask<String, Integer, Boolean> {

    private final Context context;
    private final String url;
    private final String apkPath;
    private final Handler progressHandler;
    private final Handler resultHandler;
    private final String appName;
    private final IUpdateCallback callback;
    private final IUpdateCallback installCallback;

    /**
     * 下载并安装91助手的task

     * @param url             下载地址
     * @param apkPath         文件保存路径
     * @param progressHandler 接受下载回调的handler
     * @param resultHandler   接受下载回调的handler
     * @param callback        回调
     */
    AssistantDownloadTask(Context context, String url, String apkPath,
            Handler progressHandler, Handler resultHandler, String appName,
            IUpdateCallback callback, IUpdateCallback installCallback) {
        this.context = context;
        this.url = url;
        this.apkPath = apkPath;
        this.progressHandler = progressHandler;
        this.resultHandler = resultHandler;
        this.appName = appName;
        this.callback = callback;
        this.installCallback = installCallback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return HttpUtil.downloadFile(context, url, apkPath, progressHandler,
                resultHandler);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Unboxes the download result; false routes to the failure branch, which only logs and
        // calls onFail.
        if (result) {

            //注册安装完成的广播接收器
            UpdateHelper.task = new PackageAddedReceiver(apkPath,
                    "com.dragon.android.pandaspace", appName, callback,
                    installCallback);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.registerReceiver(UpdateHelper.task, filter);

            // cleanDownloadDir is called only when isInFilesDir returns true for apkPath;
            // otherwise the file is left as it is before installation starts.
            if (UpdateHelper.isInFilesDir(context, apkPath)) {
                UpdateHelper.cleanDownloadDir(context, apkPath);
            }
            UpdateHelper.installApk(context, apkPath);

            if (callback != null) {
                callback.onInstallStart();
            }
        } else {
            LogUtil.d("下载91助手失败");
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
