/*
 * Listener for the actual platform share that turns each outcome into a ShareAction and posts it
 * through the channel's sendMessage. Success shows a success notice, error shows a failure notice
 * and cancel shows nothing. Every one of these paths then completes the caller's callback.
 */
package com.nd.android.snsshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class PlatformShareListener implements PlatformActionListener {

	final ShareChannelByShareSDK shareChannel;
	private final ShareChannelByShareSDK.ShareCallback callback;

	PlatformShareListener(ShareChannelByShareSDK sdk, ShareChannelByShareSDK.ShareCallback callback) {
		shareChannel = sdk;
		this.callback = callback;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		shareChannel.sendMessage(new PlatformCancelTask(this, callback));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		shareChannel.sendMessage(new PlatformSuccessTask(this, callback));
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		shareChannel.sendMessage(new PlatformFailTask(this, callback));
	}
}
