/*
 * Queued action for a cancelled platform share. It completes the caller's callback without showing
 * a success or failure notice.
 */
package com.nd.android.snsshare;

class PlatformCancelTask implements ShareAction {

	final PlatformShareListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	PlatformCancelTask(PlatformShareListener listener, ShareChannelByShareSDK.ShareCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.makeCallback(callback);
	}
}
