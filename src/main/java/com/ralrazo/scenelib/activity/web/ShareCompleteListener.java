/*
 * Share-finished callback that keeps its BaseJavaScript reference but does nothing on completion.
 */
package com.ralrazo.scenelib.activity.web;

import com.nd.android.snsshare.ShareChannelByShareSDK;

/**
 * 分享完成响应。
 */
class ShareCompleteListener implements ShareChannelByShareSDK.ShareCallback {
	final BaseJavaScript script;
	
	ShareCompleteListener(BaseJavaScript script) {
		this.script = script;
	}

	@Override
	public void onComplete() {
	}
}
