/*
 * Drives a ListView from a PageCache through PagedListAdapter. init builds the footer and the
 * empty view and installs the adapter and the scroll listener; load asks the provider for page 0.
 * deliverPage stores each reply, rebinds the footer and notifies the adapter. The loading flag
 * keeps refresh from starting a second first-page load while one is in flight. onClick finds a
 * row's item by position through the cache.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

/**
 * Fills a ListView page by page through PagedListAdapter: the first page on load, the next when
 * the footer is tapped or scrolled into view; rows of a page not loaded yet ask for it. The
 * provider's empty view shows once a reply says the list is empty.
 */
public class PagedListController implements View.OnClickListener {

	/** Checks a Checkable row that shows data. */
	interface CheckHelper {
		void setChecked(View itemView, boolean checked);
	}

	Context context;
	ListView listView;
	PagedListProvider provider;
	PageCache pageCache;
	PagedListAdapter adapter;
	View loadMoreView;
	View emptyView;
	boolean loading;
	boolean autoLoadMore = true;
	boolean itemClickable = true;
	boolean checkEnabled;
	CheckHelper checkHelper;

	public void init(Context context, ListView listView, PagedListProvider provider,
			PageConfig config) {
		this.context = context;
		this.listView = listView;
		this.provider = provider;
		pageCache = new PageCache(config.getPageSize());
		LayoutInflater inflater = LayoutInflater.from(context);
		loadMoreView = provider.createFooterView(inflater);
		loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
		listView.addFooterView(loadMoreView, null, false);
		emptyView = provider.createEmptyView(inflater);
		provider.bindNoData(emptyView);
		// The empty view stays hidden here and is only handed to setEmptyView after a successful
		// reply, so an empty adapter shows nothing while the first page loads.
		emptyView.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(emptyView);
		adapter = new PagedListAdapter(this, context, 0, 0);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	/** Loads the first page. */
	public void load() {
		// Page 0 is created pending before the request so that a failed reply can drop it through
		// cancelPending.
		pageCache.createPage(0);
		loading = true;
		provider.loadPage(0);
	}

	/** Fetches the loaded pages again as their rows show; loads the first page if none is. */
	public void refresh() {
		// A negative count means no reply has stored a page yet.
		if (pageCache.getItemCount() < 0) {
			if (!loading) {
				load();
			}
		} else {
			pageCache.invalidate();
			adapter.notifyDataSetChanged();
		}
	}

	/** Drops the pages; a later refresh starts from the first page. */
	public void release() {
		pageCache.clear();
		loading = false;
		adapter.notifyDataSetChanged();
	}

	boolean hasMore() {
		return pageCache.getNextPage() >= 0;
	}

	static void requestLoad(PagedListController controller, boolean loading) {
		controller.loading = loading;
	}

	/** The reply to provider.loadPage; from is the callback that asked. */
	public void deliverPage(NdCallbackListener from, int code, NdPageList page) {
		loading = false;
		if (code == 0 && page != null) {
			// The reply's page index is treated as one-based: pagination index 1 stores page 0,
			// and an index of 0 or below is clamped to 0.
			int pageIndex = Math.max(0, page.getPagination().getPageIndex() - 1);
			pageCache.putPage(pageIndex, page.getList(), page.getTotalCount());
			autoLoadMore = true;
			provider.bindEmpty(emptyView, pageIndex);
			listView.setEmptyView(emptyView);
		} else {
			pageCache.cancelPending();
			// After a failure only a tap on the footer asks again.
			autoLoadMore = false;
			ErrorDialogHelper.showError(from, context, code);
		}
		provider.bindFooter(loadMoreView, listView.getLastVisiblePosition(),
				Math.max(0, pageCache.getItemCount()), !hasMore());
		adapter.notifyDataSetChanged();
	}

	/** A tapped row that shows data opens its item. */
	@Override
	public void onClick(View v) {
		ItemHolder holder = (ItemHolder) v.getTag();
		if (holder == null || !holder.loaded) {
			return;
		}
		int position = holder.getPosition();
		PageCache.Page page = pageCache.getPage(pageCache.getPageIndex(position));
		if (page != null) {
			Object data = pageCache.getItem(page.data, pageCache.getOffsetInPage(position));
			if (data != null) {
				provider.markAndShow(data, holder);
			}
		}
	}
}
