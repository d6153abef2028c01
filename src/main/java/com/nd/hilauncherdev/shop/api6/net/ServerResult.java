/*
 * Bundles a list answer's header, its paging and the items parsed from its body; all three start
 * non-null.
 */
package com.nd.hilauncherdev.shop.api6.net;

import java.util.ArrayList;

/**
 * A list answer of the theme server: its header, the parsed items and the paging.
 */
public class ServerResult {

	private ServerResultHeader csResult = new ServerResultHeader();
	private PageInfo pageInfo = new PageInfo();
	/**
	 * A raw list: the element type is whatever the parser adds.
	 */
	public ArrayList itemList = new ArrayList();

	public ServerResultHeader getCsResult() {
		return csResult;
	}

	public void setCsResult(ServerResultHeader csResult) {
		this.csResult = csResult;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
