/*
 * A plain holder whose fields are set from outside before use; refresh and notifyChanged both just
 * redraw the adapter.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.report.ReportRequestBuilder;
import com.IxleTix.xp.report.ReportSender;
import com.IxleTix.xp.view.widget.ReportItem;

import java.util.ArrayList;
import java.util.List;

/** The icon pager's state: its items, the report of each page, and the adapter showing them. */
class PagerController {
	static final String TAG = "XpPager";
	Context context;
	CacheConfig cacheConfig;
	List items = new ArrayList();
	List<ReportItem> reportItems = new ArrayList<ReportItem>();
	BaseAdapter adapter;

	void refresh() {
		notifyChanged();
	}

	void notifyChanged() {
		// Nothing is redrawn while no adapter has been set.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	void finishLoading() {
		// Needs cacheConfig to be set first, or this throws.
		cacheConfig.loadingMore = false;
	}

	void sendReport(int type, String itemId, String source) {
		// type is sent as the action, source as the page id and itemId as the page tag.
		new ReportSender(context).send(new ReportRequestBuilder(context).setAction(type).setPageId(source)
				.setPageTag(itemId).build(), null);
	}
}
