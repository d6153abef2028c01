/*
 * Deferred task that shows the item's content through the owner controller with the saved flag and
 * position, but only while ContentManager has a current content; otherwise it does nothing.
 */
package com.nd.commplatform.login.ui;

final class LoginItemRunnable implements Runnable {

	final ContentController owner;
	final LoginItem item;
	final boolean flag;
	final int position;

	LoginItemRunnable(ContentController owner, LoginItem item,
			boolean flag, int position) {
		this.owner = owner;
		this.item = item;
		this.flag = flag;
		this.position = position;
	}

	@Override
	public void run() {
		if (ContentManager.getCurrent() != null) {
			owner.showContent(item.getType(), item.getContent(), flag, position);
			if (owner.findItem(owner.getCurrentViewId()) == null) {}
		}
	}
}
