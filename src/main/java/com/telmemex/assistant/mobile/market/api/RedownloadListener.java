/*
 * Redownload button of the install error dialog: it deletes the task's file both in
 * MarketConfig.tempDir and at the task's own path, then retries the task from its bean URL.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadTask;

import java.io.File;

class RedownloadListener
    implements android.content.DialogInterface.OnClickListener
{

    private final DownloadTask task;

    RedownloadListener(DownloadTask downloadtask)
    {
        task = downloadtask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        (new File((new StringBuilder(String.valueOf(MarketConfig.tempDir))).append((new File(task.getFilePath())).getName()).toString())).delete();
        (new File(task.getFilePath())).delete();
        // The delete results are ignored, so a missing file does not stop the retry.
        task.retryWithBeanUrl();
    }
}
