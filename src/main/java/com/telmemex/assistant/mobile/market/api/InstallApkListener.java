/*
 * Try-install button of the install error dialog: it installs the APK found in
 * MarketConfig.tempDir under the same file name as the task's file.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

import java.io.File;

class InstallApkListener
    implements android.content.DialogInterface.OnClickListener
{

    private final DownloadTask task;
    private final Context context;

    InstallApkListener(DownloadTask task, Context context)
    {
        this.task = task;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The path is built by plain concatenation, so tempDir needs a trailing separator. For
        // example, tempDir "/tmp/" and task path "/sdcard/a/app.apk" give "/tmp/app.apk".
        File file = new File((new StringBuilder(String.valueOf(MarketConfig.tempDir))).append((new File(task.getFilePath())).getName()).toString());
        AppInstallHelper.installApk(context, file, null);
    }
}
