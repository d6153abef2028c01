/*
 * Binds a message model into an NdMessageListItem row. bind stores the model in the shared
 * ListItemData and fills the views from its getters, and recycle blanks the views again. Both
 * first cancel any icon load still running for the row, so an icon that arrives late cannot land
 * on a row that now shows another message. Subclasses decide how the icon is loaded and what the
 * default icon is.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdMessageListItem;

/**
 * Shows a message in a list row through its ListItemData (cache): app name, time, text and unread
 * mark, and the app icon, which a subclass loads.
 */
abstract class ListItemBinder extends MessageItemHolder {
	final NdMessageListItem item;
	final ListItemData cache;
	/** The icon load running for this row; dropped when the row is cleared. */
	NdCallbackListener iconCallback;

	ListItemBinder(NdMessageListItem item, ListItemData cache) {
		this.item = item;
		this.cache = cache;
	}

	protected abstract void showDefaultIcon();

	protected abstract void loadIcon(String appId, String checkSum);

	@Override
	void bind(MessageViewModel model) {
		cancelIcon();
		// The model goes into cache first, because every getter below reads what it shows from
		// cache.
		cache.data = model;
		item.nameView.setText(cache.getAppName());
		item.timeView.setText(cache.getTime());
		item.contentView.setText(cache.getContent());
		item.setUnread(cache.isUnread());
		// The icon load comes last and receives the app id and the checksum that cache holds for
		// the new model.
		loadIcon(cache.getAppId(), cache.getIconCheckSum());
	}

	@Override
	void recycle() {
		cancelIcon();
		// Cleared so the cache no longer refers to the message the row just stopped showing.
		cache.data = null;
		item.nameView.setText("");
		item.timeView.setText("");
		item.contentView.setText("");
		item.setUnread(false);
		// A recycled row shows the default icon rather than the previous message's icon.
		showDefaultIcon();
	}

	private void cancelIcon() {
		if (iconCallback != null) {
			// Destroying the listener lets a loader that checks isDestroy, as IconLoader does,
			// skip it. The field is reset so a second cancel does nothing.
			iconCallback.destroy();
			iconCallback = null;
		}
	}
}
