/*
 * Queued action for a failed content platform action. It shows the channel's failure notice first
 * and then completes the caller's callback.
 */
package com.nd.android.snsshare;

class ContentFailTask implements ShareAction {

	final ContentPlatformListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	ContentFailTask(ContentPlatformListener platformListener, ShareChannelByShareSDK.ShareCallback callback) {
		listener = platformListener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.showFail();
		listener.shareChannel.makeCallback(callback);
	}
}
