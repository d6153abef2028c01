/*
 * Toggles the selected row when a child in the download list is clicked. Group 0 holds
 * DownloadTask children and is keyed by resource id in downloadingMenuState; every other group
 * holds SoftBean children keyed by resId in finishedMenuState, so each group keeps its own
 * selection.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;
import android.widget.ExpandableListView;

import com.telmemex.assistant.mobile.market.download.DownloadTask;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final DownloadExpandableListAdapter adapter;

    ChildClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter) {
        adapter = downloadExpandableListAdapter;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0) {
            DownloadTask downloadTask = (DownloadTask) adapter.getChild(groupPosition, childPosition);
            // A null child, for example from a stale position, is ignored without changing either
            // selection.
            if (downloadTask != null) {
                adapter.downloadingMenuState.toggleSelection(downloadTask.getResId());
                adapter.notifyDataSetChanged();
            }
        } else {
            DownloadExpandableListAdapter.SoftBean softBean = (DownloadExpandableListAdapter.SoftBean) adapter.getChild(groupPosition, childPosition);
            if (softBean != null) {
                adapter.finishedMenuState.toggleSelection(softBean.resId);
                adapter.notifyDataSetChanged();
            }
        }
        // Returning false reports the click as not handled, so the list's default child click
        // handling still runs.
        return false;
    }
}
