/*
 * Owns one list's shown items and its ListFooter. loadFirstPage asks CacheConfig for page 1
 * through a ListCallbackAdapter tagged FIRST. Each result comes back to handleResult, which adds
 * the items to items and to the footer's loader and rewrites the footer's update text.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.net.ListParams;
import com.IxleTix.xp.resources.ActionResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a recommendation list into a ListView: the rows and the "more" footer (ListFooter),
 * then loads the first page and hands each page to the rows.
 */
class ListBuilder implements PageController {
	final Context context;
	final ViewGroup container;
	final ListView listView;
	final CacheConfig cacheConfig;
	final List<Item> items = new ArrayList<Item>();
	final String pageTag = "list";
	final String pageName = "recommend";
	final int pageView = 8;
	final int pageSize;
	boolean loadingMore;
	Animation footerAnimation;
	private final ListFooter footer;

	ListBuilder(Context context, ViewGroup container, ListView listView, CacheConfig config, ListParams params,
			HeaderHelper header, IconConfig iconConfig) {
		this.context = context;
		this.container = container;
		this.listView = listView;
		this.cacheConfig = config;
		// Gives the shared CacheConfig the application context when one exists, before any load
		// uses it.
		config.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Copied once, so a later change to config.pageSize does not reach this builder.
		this.pageSize = config.pageSize;
		footer = new ListFooter(this, listView, params);
	}

	void loadFirstPage() {
		cacheConfig.pageIndex = 1;
		cacheConfig.load(context, new ListCallbackAdapter(this, PageSource.FIRST));
	}

	public void handleResult(PageSource source, int code, List list) {
		loadingMore = false;
		if (code != 0 && list != null) {
			// Items are added as sent, without the ListMerger check that PageHolder makes, so a
			// repeated id shows twice.
			items.addAll(list);
			footer.loader.appendItems(list);
			footer.updateText.setText(footer.buildUpdateText());
		} else if (items.isEmpty()) {
			// An empty or failed result shows the network alert only while nothing is shown; with
			// items already on screen, the last update text stays.
			footer.updateText.setText(ActionResIds.getNetworkBreakAlert(context));
		}
	}
}
