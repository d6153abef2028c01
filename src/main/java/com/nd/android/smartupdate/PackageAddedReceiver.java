/*
 * Waits for a package-added broadcast and acts on one of two matches. For the fixed package
 * checked first, it deletes the downloaded APK, tells the primary callback of success and starts
 * UpdateHelper.scheduleInstallCheck with appName and the secondary callback. A match on
 * packageName only reports success to the secondary callback. Both paths unregister the receiver
 * held in UpdateHelper.task and clear that field, so later broadcasts are not handled; any other
 * package leaves it registered.
 */
package com.nd.android.smartupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.android.smartupdate.util.LogUtil;

import java.io.File;

class PackageAddedReceiver extends BroadcastReceiver {

    public PackageAddedReceiver(String apkPath, String packageName,
            String appName, IUpdateCallback primaryCallback,
            IUpdateCallback callback) {
        this.apkPath = apkPath;
        this.packageName = packageName;
        this.appName = appName;
        this.callback = callback;
        this.primaryCallback = primaryCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // The broadcast data is a package URI, so the scheme-specific part of
                // "package:a.b" is "a.b".
                String pkgName = intent.getData().getSchemeSpecificPart();
                // The fixed name is tested before packageName, so when the two are equal, as
                // AssistantDownloadTask passes them, this first branch wins.
                if (pkgName != null
                        && pkgName.equals("com.dragon.android.pandaspace")) {
                    LogUtil.d("91助手安装成功");
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }

                    if (this.primaryCallback != null) {
                        primaryCallback.onInstallSuccess();
                    }

                    if (UpdateHelper.task != null) {
                        context.unregisterReceiver(UpdateHelper.task);
                        UpdateHelper.task = null;
                    }

                    UpdateHelper.scheduleInstallCheck(context, appName,
                            callback);
                } else if (pkgName != null && pkgName.equals(packageName)) {
                    LogUtil.d(pkgName + " 安装成功");
                    if (callback != null) {
                        callback.onInstallSuccess();
                    }
                    if (UpdateHelper.task != null) {
                        context.unregisterReceiver(UpdateHelper.task);
                        UpdateHelper.task = null;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private IUpdateCallback primaryCallback;
    private String apkPath;
    private String packageName;
    private String appName;
    private IUpdateCallback callback;
}
