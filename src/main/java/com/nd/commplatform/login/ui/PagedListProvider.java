/*
 * Contract that PagedListController relies on. The footer and empty view are made once in init,
 * where bindNoData also runs. bindEmpty gets the stored page index after each successful reply,
 * and bindFooter gets the last visible position, the item count and whether no page is left.
 */
package com.nd.commplatform.login.ui;

import android.view.LayoutInflater;
import android.view.View;

/**
 * What a list shown through PagedListController makes and binds: the rows, the empty view and the
 * footer; it loads a page when asked and opens a tapped row.
 */
public interface PagedListProvider {
	View createItemView(LayoutInflater inflater);

	ItemHolder createHolder(View view);

	View createFooterView(LayoutInflater inflater);

	View createEmptyView(LayoutInflater inflater);

	/** Clears a row that shows no data (yet). */
	void releaseHolder(ItemHolder holder);

	void bindItem(ItemHolder holder, Object object);

	/** Styles the empty view once, when it is made. */
	void bindNoData(View view);

	void bindEmpty(View view, int option);

	void bindFooter(View footerView, int footerStatus, int loadCount, boolean isOver);

	void markAndShow(Object object, ItemHolder holder);

	/** Loads page pageIndex (0 first); the reply goes to PagedListController.deliverPage. */
	void loadPage(int pageIndex);
}
