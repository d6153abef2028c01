/*
 * Row holder extended with a package-visible loaded flag and its setter.
 */
package com.nd.commplatform.login.ui;

/**
 * A row of a list shown through PagedListController; loaded while it shows an item's data.
 */
public class ItemHolder extends ListItemHolder {
	boolean loaded;

	void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
