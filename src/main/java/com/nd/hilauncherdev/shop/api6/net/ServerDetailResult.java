/*
 * Bundles the header of a single-item answer with the item the parser built from its body.
 */
package com.nd.hilauncherdev.shop.api6.net;

/**
 * A detail answer of the theme server: its header and the parsed item.
 */
public class ServerDetailResult {

	private ServerResultHeader csResult = new ServerResultHeader();
	/**
	 * Typed as Object, so the caller must cast it to whatever model the parser stored.
	 */
	public Object detailItem;

	public ServerResultHeader getCsResult() {
		return csResult;
	}

	public void setCsResult(ServerResultHeader csResult) {
		this.csResult = csResult;
	}
}
