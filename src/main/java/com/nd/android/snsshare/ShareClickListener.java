/*
 * Share button handler. It shows a loading notice, refreshes the editor's share content, then
 * shares it through the editor's channel; the completion callback closes the editor.
 */
package com.nd.android.snsshare;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final SNSEditWeiBo editor;

	ShareClickListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onClick(View v) {
		ShareChannelByShareSDK shareChannel = editor.getShareChannel();
		editor.showLoading("正在提交分享");
		editor.updateShareContent();
		shareChannel.share(editor.shareContent, new ShareCompleteCallback(this));
	}
}
