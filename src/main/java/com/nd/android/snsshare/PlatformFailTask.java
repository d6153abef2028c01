/*
 * Queued action for a failed platform share. It shows the channel's failure notice and then
 * completes the caller's callback.
 */
package com.nd.android.snsshare;

class PlatformFailTask implements ShareAction {

	final PlatformShareListener listener;
	private final ShareChannelByShareSDK.ShareCallback callback;

	PlatformFailTask(PlatformShareListener listener, ShareChannelByShareSDK.ShareCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void execute() {
		listener.shareChannel.showFail();
		listener.shareChannel.makeCallback(callback);
	}
}
