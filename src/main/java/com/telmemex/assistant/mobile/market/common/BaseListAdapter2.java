/*
 * Paging list adapter. start resets to page 1 and calls request, which builds the page URL and
 * hands it to the subclass's searchApps. The subclass answers with bindDetailsObject(List,
 * boolean, int) or showFailure, and both clear the requesting flag. onScroll asks for the next
 * page once the last row is visible and more pages are expected. getView creates a row and holder
 * once per recycled view and then calls the bind hooks, switching to the light hook while the list
 * flings.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of apps loaded page by page from url (ApiUrls.getPageUrl gives the later pages). Subclasses
 * make the rows: createItemView, createViewHolder, and three bind hooks: bindIconObject (texts),
 * bindDetailsObject (icon, listeners, state) and, while the list flings, the light bindButtonObject.
 * searchApps(url) requests a page; the callback hands it to bindDetailsObject(List, boolean, int).
 */
public abstract class BaseListAdapter2 extends BaseAdapter implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	public Context context;
	public ListView listView;
	public String url;
	public List items = new ArrayList();
	public LoadingView loadingView;
	public LinearLayout container;
	public View starContainer;
	/** The app whose page shows this list (its related apps), or null. */
	public AppBean resourceBean;
	/**
	 * Set per instance from the runtime class, so each subclass gets its own name.
	 */
	public String logTag = getClass().getSimpleName();
	public boolean filterInstalled = false;
	/** More pages follow. */
	public boolean loadingMore = false;
	/** Nothing came back. */
	public boolean empty = false;
	/** The list is flinging: rows get the light bind only. */
	public boolean showDetails = false;
	protected boolean loadEnabled = true;
	protected boolean preloaded = false;
	protected String noDataValue;
	protected int pageIndex = 1;
	protected int total;
	/**
	 * True from request until the page's answer or failure arrives. It stops onScroll from asking
	 * for the same page again.
	 */
	private boolean requesting = false;

	/**
	 * listView may be null; a list can be attached later with setListView, which binds only the
	 * first list it gets.
	 */
	public BaseListAdapter2(Context context, ListView listView, String url) {
		this.context = context;
		this.url = url;
		initAdapterViews();
		if (listView != null) {
			setListView(listView);
		}
	}

	public void initAdapterViews() {
		loadingView = new LoadingView(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
	}

	public void setListView(ListView listView) {
		// A second call with another list is ignored, so the adapter stays bound to the first one.
		if (this.listView != null) {
			return;
		}
		this.listView = listView;
		prepareListView();
		listView.setAdapter(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	/** Puts the loading page in place as the list's empty view. */
	protected void prepareListView() {
		// The loading view is added next to the list in the list's parent, so a list not yet
		// inside a ViewGroup gets no empty view.
		if (listView.getParent() instanceof ViewGroup) {
			loadingView.getContainer().setVisibility(View.GONE);
			((ViewGroup) listView.getParent()).addView(loadingView.getContainer());
			listView.setEmptyView(loadingView.getContainer());
		}
	}

	public void setLoadEnabled(boolean enabled) {
		loadEnabled = enabled;
	}

	/** Items given in advance: the first page is not shown as loading. */
	public void setPreloaded(boolean preloaded) {
		this.preloaded = preloaded;
	}

	public void setNoDataValue(String text) {
		noDataValue = text;
	}

	/** Loads the first page. */
	public void start() {
		pageIndex = 1;
		items.clear();
		// Notified before the request so that the old rows disappear at once instead of staying
		// until the first page arrives.
		notifyDataSetChanged();
		empty = false;
		loadingMore = false;
		// With preloaded set, the loading indicator is not shown while the first page is
		// requested.
		if (!preloaded) {
			loadingView.resetToLoading();
			loadingView.showLoading();
		}
		request();
	}

	public void load() {
		start();
	}

	public void loadData() {
		start();
	}

	String pageUrl() {
		// Page 1 uses url unchanged. Later pages, for example pageIndex 3, use
		// ApiUrls.getPageUrl(url, 3).
		if (pageIndex <= 1) {
			return url;
		}
		return ApiUrls.getPageUrl(url, pageIndex);
	}

	private void request() {
		// With no url, nothing is requested and requesting stays false, so the loading view keeps
		// whatever it shows.
		if (url == null || url.length() == 0) {
			return;
		}
		requesting = true;
		searchApps(pageUrl());
	}

	/** Requests a page; its callback calls bindDetailsObject(List, boolean, int) or showFailure. */
	protected void searchApps(String pageUrl) {
	}

	/** A page arrived: its items are appended; loading tells whether more pages follow. */
	public void bindDetailsObject(List page, boolean loading, int total) {
		requesting = false;
		// A null page adds nothing but still counts as an answer: it clears requesting and stops
		// paging.
		if (page != null) {
			items.addAll(page);
		}
		this.total = total;
		// Paging continues only if the server says more follow and this page had items. For
		// example, loading true with an empty page ends paging.
		loadingMore = loading && page != null && !page.isEmpty();
		// Judged on all items loaded so far, not on this page alone, so an empty later page does
		// not show the notice.
		empty = items.isEmpty();
		if (empty) {
			loadingView.showNotice(noDataValue != null ? noDataValue : "", null);
		}
		notifyDataSetChanged();
	}

	public void showFailure() {
		requesting = false;
		// Steps back so the next scroll asks for the same page again. For example, a failure on
		// page 3 sets 2, and the next onScroll raises it back to 3.
		if (pageIndex > 1) {
			pageIndex--;
		}
		// The retry page appears only when nothing is shown yet; a failed later page leaves the
		// rows in place.
		if (items.isEmpty()) {
			loadingView.showRetry(new View.OnClickListener() {
				public void onClick(View v) {
					start();
				}
			});
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, which the bind hooks must accept.
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object holder;
		// The holder is made once per row view and kept in its tag, so the bind hooks always
		// receive the holder that createViewHolder returned for this view.
		if (convertView == null) {
			convertView = createItemView();
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = convertView.getTag();
		}
		Object item = getItem(position);
		bindIconObject(holder, item, position);
		// While showDetails is true (a fling), bindButtonObject replaces the fuller
		// bindDetailsObject; the text bind runs in both cases.
		if (showDetails) {
			bindButtonObject(holder, item, position);
		} else {
			bindDetailsObject(holder, item, position);
		}
		return convertView;
	}

	protected abstract View createItemView();

	protected abstract Object createViewHolder(View view);

	protected void bindIconObject(Object holder, Object item, int position) {
	}

	protected void bindDetailsObject(Object holder, Object item, int position) {
	}

	protected void bindButtonObject(Object holder, Object item, int position) {
	}

	protected void onItemClicked(View view, int position) {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header rows, so they are subtracted first. Clicks on headers,
		// or on the footer past the items, are dropped.
		int index = position - listView.getHeaderViewsCount();
		if (index >= 0 && index < items.size()) {
			onItemClicked(view, index);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean fling = scrollState == SCROLL_STATE_FLING;
		if (showDetails != fling) {
			showDetails = fling;
			// Leaving a fling redraws all rows, so the rows bound lightly during the fling get the
			// full bind.
			if (!fling) {
				notifyDataSetChanged();
			}
		}
	}

	public void onScroll(AbsListView view, int first, int visible, int totalCount) {
		// Fires when the last visible row reaches the end, for example first 10 plus visible 5
		// with 15 rows in total. totalCount includes header and footer rows.
		if (loadEnabled && loadingMore && !requesting && totalCount > 0 && first + visible >= totalCount) {
			pageIndex++;
			request();
		}
	}
}
