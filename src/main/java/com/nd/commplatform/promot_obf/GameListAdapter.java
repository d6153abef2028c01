/*
 * Adapts the game list: each response object is unpacked into an item list and a more-items flag,
 * each row inflates the game list item layout, and an AppItemHolder binds both the row view and
 * each NdAppEntry. Loading state, holder reset and index changes need no handling here.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.util.List;

/**
 * List adapter for game entries; each response is a Pair with the more-items flag first and the
 * item list second.
 */
public final class GameListAdapter extends ListItemAdapter {
    final NdGameListView listView;

	public GameListAdapter(NdGameListView ndGameListView) {
		listView = ndGameListView;
	}

	@Override
	protected PositionClickListener createViewHolder(View view) {
		final AppItemHolder holder = new AppItemHolder(this);
		(holder).onItemClick(view);
		(holder).bind(view, this);
		return holder;
	}

	protected List extractItems(Pair response) {
		final List list = (List) response.second;
		return list;
	}

	@Override
	protected void resetViewHolder(PositionClickListener viewHolder) {
		// Nothing to do
	}

	protected void bindAppEntry(NdAppEntry entry, PositionClickListener viewHolder) {
		(((AppItemHolder) viewHolder)).bind(entry);
	}

	@Override
	protected void bindItem(Object item, PositionClickListener viewHolder) {
		bindAppEntry((NdAppEntry) item, viewHolder);
	}

	@Override
	protected void setLoading(boolean isLoading) {
		// Just Nothing
	}

	protected boolean extractFlag(Pair response) {
		final boolean flag = (Boolean) response.first;
		return flag;
	}

	@Override
	protected List toItemList(Object response) {
		final List list = extractItems((Pair)response);
		return list;
	}

	@Override
	protected void onIndexChanged(int index) {
		// do nothing
	}

	@Override
	protected boolean hasMoreItems(Object response) {
		final boolean flag = extractFlag((Pair)response);
		return flag;
	}

	@Override
	protected View createView() {
		return View.inflate(NdGameListView.getHostContext(listView),
				LayoutIds2.gameListItem, null);
	}

	public void loadInstalledFlags() {
		// Wraps the view's current app list in a Pair whose flag is false, so hasMoreItems reports
		// no further items, and feeds it to updateItems; AdsRefreshTask, DataRefreshTask and
		// InstalledAppLoader call it after list or install state changes.
		final Pair p = new Pair(false, NdGameListView.getAppList(listView));
		updateItems(p);
	}
}
