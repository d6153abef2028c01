/*
 * Plain holder for one page of results, with getters and setters. list is untyped, so callers cast
 * its elements.
 */
package com.nd.commplatform.entry;

import java.util.List;

/**
 * One page of a list the platform serves: which page it is, the entries on it and how many
 * entries the whole list holds.
 */
public class NdPageList {
	private NdPagination pagination;
	private List list;
	/**
	 * Kept apart from list.size(), which counts only the entries on this page.
	 */
	private int totalCount;

	public NdPagination getPagination() {
		return pagination;
	}

	public void setPagination(NdPagination pagination) {
		this.pagination = pagination;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
