/*
 * The callback for the following pages of a PageListView. It merges new items into the view's list
 * and adapter, then resets the footer.
 */
package com.IxleTix.xp.view;

import android.os.Handler;
import android.os.Looper;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.DataCallback;
import com.IxleTix.xp.util.ListMerger;

import java.util.List;

/** A following page of the full-screen list: its new items join the list. */
class PageHolder implements DataCallback {
	final PageListView pageView;

	PageHolder(PageListView pageView) {
		this.pageView = pageView;
	}

	public void onDataLoaded(int code, List data) {
		pageView.loading = false;
		// Merging comes first, so a page holding only repeats adds nothing, just as an empty one
		// does.
		List<Item> merged = ListMerger.merge(pageView.items, data);
		if (code != 0 && !merged.isEmpty()) {
			pageView.items.addAll(merged);
			pageView.listAdapter.appendItems(merged);
		}
		pageView.footerIcon.clearAnimation();
		pageView.footerIcon.setVisibility(android.view.View.GONE);
		// The footer is reset in every case, including after an empty or failed page.
		pageView.footerView.setOnClickListener(new ScrollToHeaderClickListener(this));
		// Posted 150 ms later with the item count as it stands after this page.
		new Handler(Looper.getMainLooper()).postDelayed(new HideFooterTask(this, pageView.items.size()), 150);
	}
}
