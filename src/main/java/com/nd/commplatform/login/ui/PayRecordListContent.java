/*
 * Lists the user's pay records page by page. PagedListLoader drives the list. onLoad attaches it
 * to the ListView, to this content as the PagedListCallback, and to the page-size config, then
 * starts it. The loader then calls loadPage to fetch pages, and the create, bind and style methods
 * to build rows, the empty view and the footer. Clicking a row hands its record to the detail
 * content through a result under 1001.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdPayRecordListItem;

public class PayRecordListContent extends NdFrameInnerContent implements
		PagedListCallback {

	private static final int FIRST_PAGE = 1;

	/**
	 * The same PageConfig goes to the loader and sets the page size in each request, so both agree
	 * on how many records a page holds.
	 */
	private PageConfig pageSizeSource = new PageConfig();

	public static void openPayRecords(Context context) {
		ContentManager.showContent(
				context, 4,
				1107, null);
	}

	PagedListLoader loader = new PagedListLoader();

	private ListView listView;

	public PayRecordListContent(Context context) {
		super(context);
	}

	@Override
	public View createItemView(LayoutInflater inflater) {
		return new NdPayRecordListItem(getContext());
	}

	@Override
	public ListItemHolder createItemHolder(View view) {
		return new PayRecordItemHolder(
				(NdPayRecordListItem) view, new PayRecordItemBinder());
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.pay_record_list_title);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = false;
		scrollable = false;
	}

	@Override
	public void bindEmptyView(View emptyView, int pageIndex) {
		// The empty view shows the "no records" message; pageIndex does not change it.
		NdListBlankView view = (NdListBlankView) emptyView;
		view.setMessage(StringRes.pay_record_list_empty);
	}

	@Override
	public void bindFooterView(View footerView, int visibleLast, int totalItemCount,
			boolean more) {
		NdListViewFooter view = (NdListViewFooter) footerView;
		// The footer shows whether more pages remain, as the loader reports through the more flag.
		view.setHasMore(more);
	}

	public void showRecordDetail(NdPayRecord record, ListItemHolder holder) {
		// The record travels in a new result under key "record". PayRecordDetailContent reads this
		// result and removes it.
		LoginResult data = new LoginResult(1001);
		data.put("record", record);
		ContentManager.showView(
				1106, data);
	}

	@Override
	public void clearItemHolder(ListItemHolder holder) {
		PayRecordItemHolder vHolder = (PayRecordItemHolder) holder;
		vHolder.clear();
	}

	public void bindRecord(ListItemHolder holder, NdPayRecord record) {
		PayRecordItemHolder vHolder = (PayRecordItemHolder) holder;
		// Row backgrounds alternate by position: rows 0, 2 and 4 get the even color, rows 1, 3 and
		// 5 the odd one.
		if (vHolder.getPosition() % 2 == 0)
			vHolder.itemView.setBackgroundColor(getContext().getResources().getColor(
					ColorRes.list_item_even));
		else
			vHolder.itemView.setBackgroundColor(getContext().getResources().getColor(
					ColorRes.list_item_odd));
		vHolder.bind(record);
	}

	@Override
	public void bindItem(ListItemHolder holder,
			Object element) {
		// The loader hands out plain Objects; this cast holds because every page request here asks
		// for pay records.
		bindRecord(holder, (NdPayRecord) element);
	}

	@Override
	public void onItemClick(Object element,
			ListItemHolder holder) {
		showRecordDetail((NdPayRecord) element, holder);
	}

	@Override
	protected void onLoad(boolean isVisible, int attachState) {
		if (isVisible) {
			// Attaching and starting happen again on every visible load.
			loader.attach(super.getContext(), listView, this,
					pageSizeSource);
			loader.start();
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// The inflated layout is itself the ListView, which is kept for the loader in onLoad.
		listView = (ListView) inflater.inflate(LayoutRes.pay_record_list,
				null, false);
		return listView;
	}

	@Override
	protected void onViewCreated(View view) {
	}

	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(LayoutRes.list_blank,
				null);
	}

	@Override
	public void loadPage(int pageIndex) {
		// Each page request builds a new PlatformCallback and registers it under slot 1.
		PlatformCallback callback = new PlatformCallback(this);
		setCallback(1, callback, true);
		NdPagination page = new NdPagination();
		// The loader counts pages from 0 and the request counts from 1, so pageIndex 0 asks for
		// page 1.
		page.setPageIndex(pageIndex + 1);
		page.setPageSize(pageSizeSource.getPageSize());
		PlatformManager.getInstance().getPayRecords(page,
				getContext(), callback);
	}

	@Override
	public void styleEmptyView(View emptyView) {
		NdListBlankView view = (NdListBlankView) emptyView;
		view.setMessageColor(ColorRes.list_blank_text);
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		NdListViewFooter footerView = (NdListViewFooter) inflater.inflate(
				LayoutRes.list_footer, null);
		return footerView;
	}

}
