/*
 * Queued action for a completed platform share. It shows the channel's success notice and then
 * completes the caller's callback.
 */
package com.nd.android.snsshare;

class PlatformSuccessTask implements ShareAction {

	final PlatformShareListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	PlatformSuccessTask(PlatformShareListener listener, ShareChannelByShareSDK.ShareCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.showSuccess();
		listener.shareChannel.makeCallback(callback);
	}
}
