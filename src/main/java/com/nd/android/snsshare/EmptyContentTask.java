/*
 * Queued action for share content that is null. It only completes the caller's callback and shows
 * neither success nor failure.
 */
package com.nd.android.snsshare;

class EmptyContentTask implements ShareAction {

	final ContentPlatformListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	EmptyContentTask(ContentPlatformListener platformListener, ShareChannelByShareSDK.ShareCallback callback) {
		listener = platformListener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.makeCallback(callback);
	}
}
