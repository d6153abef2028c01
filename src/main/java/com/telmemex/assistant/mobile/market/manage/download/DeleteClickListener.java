/*
 * Click handler that removes a download task from the download manager and then refreshes the
 * adapter so the row disappears at once.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.DownloadTask;

class DeleteClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadTask task;

    DeleteClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadTask downloadTask) {
        adapter = downloadExpandableListAdapter;
        task = downloadTask;
    }

    @Override
    public void onClick(View view) {
        DownloadMgr.removeTask(task);
        adapter.notifyDataSetChanged();
    }
}
