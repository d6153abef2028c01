/*
 * Keeps the chunks of a paged list in a SparseArray keyed by page index, each chunk with a load
 * state, and tracks the reported total and the number of leading pages counted as loaded.
 * PagedListController creates a pending page before asking for it, stores each reply with putPage
 * and calls cancelPending on failure; refresh uses invalidate and release uses clear.
 */
package com.nd.commplatform.login.ui;

import android.util.SparseArray;

import java.util.List;

/**
 * The pages of a paged list by index, with the list's total count (-1 until a page came back).
 * Rows reach to the end of the highest page loaded, capped at the total.
 */
final class PageCache {

	/** One page: its load state and its items (null until it first loads). */
	static final class Page {
		ItemState state = ItemState.PENDING;
		List data;
	}

	private final int pageSize;
	private final SparseArray<Page> pages = new SparseArray<Page>();
	private int totalCount = -1;
	/**
	 * One past the highest page index ever stored, not a count of stored pages; putPage takes the
	 * max, so storing an earlier page never lowers it.
	 */
	private int loadedPages;

	PageCache(int pageSize) {
		this.pageSize = pageSize;
	}

	int getItemCount() {
		// With pageSize 20, storing page 2 with total 45 gives loadedPages 3 and a count of
		// min(45, 60) = 45; with total 100 the count is 60.
		return totalCount < 0 ? totalCount : Math.min(totalCount, loadedPages * pageSize);
	}

	int getPageIndex(int position) {
		return position < 0 ? -1 : position / pageSize;
	}

	int getOffsetInPage(int position) {
		return position % pageSize;
	}

	Page getPage(int pageIndex) {
		return pages.get(pageIndex);
	}

	/** A new page, pending until its items come. */
	Page createPage(int pageIndex) {
		Page page = new Page();
		pages.put(pageIndex, page);
		return page;
	}

	Object getItem(List data, int offset) {
		return data != null && offset < data.size() ? data.get(offset) : null;
	}

	/** The page after the last one loaded, or -1 when the total is reached. */
	int getNextPage() {
		// With pageSize 20, two pages loaded and total 45, 40 < 45 gives page 2; after the third
		// page, 60 >= 45 gives -1.
		return totalCount < 0 || loadedPages * pageSize < totalCount ? loadedPages : -1;
	}

	void putPage(int pageIndex, List data, int total) {
		Page page = pages.get(pageIndex);
		if (page == null) {
			page = createPage(pageIndex);
		}
		page.data = data;
		page.state = ItemState.VALID;
		totalCount = total;
		loadedPages = Math.max(loadedPages, pageIndex + 1);
	}

	/** Marks the loaded pages to be fetched again the next time a row shows them. */
	void invalidate() {
		for (int i = 0; i < pages.size(); i++) {
			Page page = pages.valueAt(i);
			if (page.state == ItemState.VALID) {
				page.state = ItemState.INVALID_PENDING;
			}
		}
	}

	/** After a failed load: pending pages keep the items they had, or go when they had none. */
	void cancelPending() {
		for (int i = pages.size() - 1; i >= 0; i--) {
			Page page = pages.valueAt(i);
			if (page.state == ItemState.PENDING) {
				if (page.data == null) {
					pages.removeAt(i);
				} else {
					page.state = ItemState.VALID;
				}
			}
		}
	}

	void clear() {
		pages.clear();
		totalCount = -1;
		loadedPages = 0;
	}
}
