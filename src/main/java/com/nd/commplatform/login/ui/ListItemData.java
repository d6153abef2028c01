/*
 * Adapter between a message row and its message object: data holds the model, which ListItemBinder
 * sets and clears, and subclasses derive the row's texts, flags and icon checksum from it.
 */
package com.nd.commplatform.login.ui;

/**
 * What a message-list row shows of the item in data, and where the checksum of its icon is kept.
 */
abstract class ListItemData {
	Object data;

	public abstract String getTime();

	public abstract void setIconCheckSum(String checkSum);

	public abstract boolean isUnread();

	public abstract String getIconCheckSum();

	public abstract String getAppName();

	public abstract String getAppId();

	public abstract CharSequence getContent();
}
