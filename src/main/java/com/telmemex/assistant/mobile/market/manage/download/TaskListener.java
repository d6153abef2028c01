/*
 * Download progress listener tied to one task that keeps the list adapter current. Every state
 * change and progress update redraws the list; state 4 additionally reloads the adapter's data
 * before redrawing.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.download.DownloadTaskListener;

class TaskListener extends DownloadTaskListener {
    final DownloadExpandableListAdapter adapter;

    TaskListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadTask downloadTask) {
        super(downloadTask);
        adapter = downloadExpandableListAdapter;
    }

    @Override
    public void onState(int i) {
        if (i == 4) {
            adapter.reload();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgress(int i, long j) {
        adapter.notifyDataSetChanged();
    }
}
