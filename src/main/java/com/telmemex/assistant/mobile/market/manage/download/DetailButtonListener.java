/*
 * Click handler on a download row that opens DetailActivity for the task's app, passing the task
 * identifier as the IDENTIFIER extra and starting it from the adapter's context.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.content.Intent;
import android.view.View;

import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.download.DownloadTask;

class DetailButtonListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;

    private final DownloadTask task;

    DetailButtonListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadTask downloadTask) {
        adapter = downloadExpandableListAdapter;
        task = downloadTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        intent.putExtra("IDENTIFIER", task.getIdentifier());
        adapter.context.startActivity(intent);
    }
}
