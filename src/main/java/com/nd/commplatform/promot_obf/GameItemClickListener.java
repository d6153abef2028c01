/*
 * Opens the game detail screen for a selected list item, which must be an NdAppEntry, starting it
 * from the list view's host context with the entry's soft id and the entry itself.
 */
package com.nd.commplatform.promot_obf;

import com.nd.commplatform.activity.GameDetail;
import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

public final class GameItemClickListener implements ItemSelectListener {
    final NdGameListView listView;

	public GameItemClickListener(NdGameListView ndGameListView) {
        listView = ndGameListView;
	}

	public void openDetail(NdAppEntry entry) {
		GameDetail.start(NdGameListView.getHostContext(listView), entry.getAppSoftId(), entry);
	}

	@Override
	public void onItemSelected(Object item) {
		final NdAppEntry entry = (NdAppEntry) item;
		openDetail(entry);
	}
}
