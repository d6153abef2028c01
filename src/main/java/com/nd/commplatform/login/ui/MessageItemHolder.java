/*
 * Row holder contract: bind shows a MessageViewModel and recycle empties the row; subclasses
 * supply both.
 */
package com.nd.commplatform.login.ui;

/**
 * A row of the system-message list: shows a message, and is cleared while it shows none.
 */
abstract class MessageItemHolder extends ItemHolder {
	abstract void bind(MessageViewModel model);

	abstract void recycle();
}
