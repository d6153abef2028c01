/*
 * Listener for the first platform action, which has to finish before the real share. On completion
 * it hands the stored content to the channel's realShare. Cancel, error and null content are
 * wrapped as ShareActions and posted through sendMessage instead.
 */
package com.nd.android.snsshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ContentPlatformListener implements PlatformActionListener {

	final ShareChannelByShareSDK shareChannel;
	private final ShareContent content;
	private final ShareChannelByShareSDK.ShareCallback callback;

	ContentPlatformListener(ShareChannelByShareSDK sdk, ShareContent content, ShareChannelByShareSDK.ShareCallback callback) {
		shareChannel = sdk;
		this.content = content;
		this.callback = callback;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		shareChannel.sendMessage(new ContentCancelTask(this, callback));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		// The content was captured at construction. Null means there is nothing to share, so the
		// callback is completed without any notice.
		boolean emptyContent = content == null;
		if (emptyContent) {
			//获取的分享内容为空，视为不分享
			shareChannel.sendMessage(new EmptyContentTask(this, callback));
		} else {
			// Unlike the other outcomes, this call is made directly and is not posted through
			// sendMessage.
			shareChannel.realShare(content, callback);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		shareChannel.sendMessage(new ContentFailTask(this, callback));
	}
}
