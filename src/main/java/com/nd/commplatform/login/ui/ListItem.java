/*
 * Base of list entries; each subclass says whether it is a placeholder.
 */
package com.nd.commplatform.login.ui;

/**
 * An entry of a list; a placeholder entry stands for one that shows nothing of its own.
 */
public abstract class ListItem {
	public abstract boolean isPlaceholder();
}
