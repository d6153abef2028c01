/*
 * Holds paging state for a list: a loading flag, the total, the items and the current page,
 * starting at 0.
 */
package com.telmemex.assistant.mobile.market.common;

import java.util.List;

public class ListPage {
	public boolean loading = false;

	public int total;

	public List items;

	public int page = 0;
}
