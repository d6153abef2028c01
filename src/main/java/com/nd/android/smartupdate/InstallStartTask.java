/*
 * Marks the start of an install: it calls onInstallStart, then registers a PackageAddedReceiver in
 * the shared UpdateHelper.task slot that waits for packageName to be added.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.android.smartupdate.util.LogUtil;

class InstallStartTask implements Runnable {

    private final IUpdateCallback callback;
    private final String packageName;
    private final Context context;

    InstallStartTask(UpdateCallbackStub updater, IUpdateCallback callback,
            String packageName, Context context) {
        this.updater = updater;
        this.callback = callback;
        this.packageName = packageName;
        this.context = context;
    }

    public void run() {
        LogUtil.d("升级安装开始");
        if (callback != null) {
            callback.onInstallStart();
        }

        //注册安装完成的广播接收器
        UpdateHelper.task = new PackageAddedReceiver(null, packageName,
                packageName, null, callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(UpdateHelper.task, filter);
    }

    final UpdateCallbackStub updater;
}
