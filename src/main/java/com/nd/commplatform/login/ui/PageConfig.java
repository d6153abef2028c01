/*
 * Holds a fixed page size of 20 and has no setter, so every list built from it pages by 20.
 */
package com.nd.commplatform.login.ui;

/**
 * How many entries a list page asks for.
 */
public class PageConfig {
	private int pageSize = 20;

	public int getPageSize() {
		return pageSize;
	}
}
