/*
 * Adapter that keeps every loaded item in one list. attach installs it as the adapter, scroll
 * listener and click listener; start clears the list and asks for page 0; onPageResult appends
 * each reply and advances nextPage. Scrolling to the last row, footer included, calls requestNext,
 * and the loading flag together with hasMore keeps only one page in flight.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a ListView page by page: the first page on start, the next when the footer comes into
 * view; an empty list shows the page's empty view.
 */
public class PagedListLoader extends BaseAdapter implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	private final List<Object> items = new ArrayList<Object>();
	private Context context;
	private ListView listView;
	private PagedListCallback callback;
	private View footer;
	private View emptyView;
	private int nextPage;
	/**
	 * Stays -1 until a reply arrives, and hasMore reads -1 as more to come.
	 */
	private int total = -1;
	private boolean loading;

	public void attach(Context context, ListView listView, PagedListCallback callback, PageConfig config) {
		this.context = context;
		this.listView = listView;
		this.callback = callback;
		LayoutInflater inflater = LayoutInflater.from(context);
		// The footer and empty view are made only on the first attach; a later attach reuses them
		// and only reinstalls the adapter and listeners.
		if (footer == null) {
			footer = callback.createFooterView(inflater);
			listView.addFooterView(footer, null, false);
			emptyView = callback.createEmptyView(inflater);
			callback.styleEmptyView(emptyView);
			((ViewGroup) listView.getParent()).addView(emptyView);
			listView.setEmptyView(emptyView);
		}
		listView.setAdapter(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	/** Loads the first page. */
	public void start() {
		// A page still in flight is dropped: the new loadPage replaces its callback, which then
		// gets no reply.
		loading = false;
		items.clear();
		nextPage = 0;
		total = -1;
		notifyDataSetChanged();
		requestNext();
	}

	public void reload() {
		start();
	}

	public boolean hasMore() {
		return total < 0 || items.size() < total;
	}

	private void requestNext() {
		if (!loading && hasMore()) {
			loading = true;
			callback.loadPage(nextPage);
		}
	}

	/** The reply to loadPage. */
	public void onPageResult(NdCallbackListener from, int code, NdPageList page) {
		loading = false;
		if (code == 0 && page != null) {
			total = page.getTotalCount();
			if (page.getList() != null) {
				items.addAll(page.getList());
			}
			nextPage++;
		} else {
			// A failed reply pins total to the number of items held, so hasMore turns false and
			// scrolling stops asking; only start or reload resets it.
			total = items.size();
			ErrorDialogHelper.showError(from, context, code);
		}
		// nextPage counts successful replies, so 0 tells the empty view that no page has loaded
		// yet.
		callback.bindEmptyView(emptyView, nextPage);
		callback.bindFooterView(footer, listView.getLastVisiblePosition(), items.size(), hasMore());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListItemHolder holder;
		if (row == null) {
			row = callback.createItemView(LayoutInflater.from(context));
			holder = callback.createItemHolder(row);
			row.setTag(holder);
		} else {
			holder = (ListItemHolder) row.getTag();
			callback.clearItemHolder(holder);
		}
		holder.setPosition(position);
		callback.bindItem(holder, items.get(position));
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the item count belong to the footer and are ignored.
		if (position < items.size()) {
			callback.onItemClick(items.get(position), (ListItemHolder) view.getTag());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int totalItems) {
		// Example: first 10 with 5 visible and 15 rows in all (14 items plus the footer) gives 15
		// >= 15, so the next page is asked for.
		if (totalItems > 0 && first + visible >= totalItems) {
			requestNext();
		}
	}
}
