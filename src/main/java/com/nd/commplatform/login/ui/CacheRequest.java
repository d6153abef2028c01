/*
 * Holds a cache key and an index tied to the CacheHolder that created it.
 */
package com.nd.commplatform.login.ui;

class CacheRequest {
	final CacheHolder owner;

	public CacheRequest(CacheHolder owner, String key, int dim) {
		this.owner = owner;
		this.key = key;
		// The constructor parameter dim is stored as index.
		this.index = dim;
	}

	public String key;
	public int index;
}
