/*
 * Keeps the requested pagination and assigns only onClose and onFail directly rather than through
 * listen, so no progress listener is set here. Each getData call builds a new NdPageList that
 * shares that pagination.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;

/**
 * Request for one page; a failure comes back through the Pagination listeners with the page
 * asked for.
 */
class PaginationTask extends RequestBase {
	private final NdPagination pagination;

	PaginationTask(NdPagination pagination) {
		this.pagination = pagination;
		onClose = new PaginationCompletionListener(this);
		onFail = new PaginationFailureListener(this);
	}

	/** An empty page list carrying the requested pagination. */
	NdPageList getData() {
		NdPageList pageList = new NdPageList();
		pageList.setPagination(pagination);
		return pageList;
	}
}
