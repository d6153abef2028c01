/*
 * Contract between PagedListLoader and the page that owns a list. The loader makes the footer and
 * empty view once, calls createItemView for each new row and clearItemHolder for each recycled
 * one, and expects every loadPage call to be answered by one onPageResult call.
 */
package com.nd.commplatform.login.ui;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A page showing a paged list through PagedListLoader: it makes and binds the rows, the empty
 * view and the footer, and loads a page when asked.
 */
public interface PagedListCallback {
	View createItemView(LayoutInflater inflater);

	ListItemHolder createItemHolder(View itemView);

	void bindItem(ListItemHolder holder, Object element);

	void clearItemHolder(ListItemHolder holder);

	void onItemClick(Object element, ListItemHolder holder);

	View createEmptyView(LayoutInflater inflater);

	void styleEmptyView(View emptyView);

	void bindEmptyView(View emptyView, int pageIndex);

	View createFooterView(LayoutInflater inflater);

	/**
	 * more receives the loader's hasMore() at reply time, and visibleLast receives the ListView's
	 * last visible position.
	 */
	void bindFooterView(View footerView, int visibleLast, int totalItemCount, boolean more);

	/** Loads page pageIndex (0 first); the reply goes to PagedListLoader.onPageResult. */
	void loadPage(int pageIndex);
}
