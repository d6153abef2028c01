/*
 * Click handler on a download row's action button, choosing what to do from the task's numeric
 * status. Status 8 opens the install error dialog, statuses 3, 5 and 6 queue the task again,
 * status 7 opens the no-space dialog, and every other status pauses the task.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.download.DownloadTask;

class ActionClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;

    private final DownloadTask task;

    ActionClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadTask downloadTask) {
        adapter = downloadExpandableListAdapter;
        task = downloadTask;
    }

    @Override
    public void onClick(View view) {
        int status = task.getStatus();
        if (status == 8) {
            AppButtonHelper.showInstallErrorDialog(adapter.context, task.getResId());
        } else if (status == 3 || status == 6 || status == 5) {
            task.queue();
        } else if (status == 7) {
            AppButtonHelper.showNoSpaceDialog(adapter.context, task.getResId());
        } else {
            task.pause();
        }
    }
}
