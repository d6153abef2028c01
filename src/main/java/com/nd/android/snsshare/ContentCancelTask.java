/*
 * Queued action for a cancelled content platform action. It only completes the caller's callback
 * and shows no success or failure notice.
 */
package com.nd.android.snsshare;

class ContentCancelTask implements ShareAction {

	final ContentPlatformListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	ContentCancelTask(ContentPlatformListener platformListener, ShareChannelByShareSDK.ShareCallback callback) {
		listener = platformListener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.makeCallback(callback);
	}
}
