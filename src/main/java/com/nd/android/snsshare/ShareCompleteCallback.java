/*
 * Share completion callback that hides the editor's loading notice and then closes the editor
 * activity.
 */
package com.nd.android.snsshare;

class ShareCompleteCallback implements ShareChannelByShareSDK.ShareCallback {

	final ShareClickListener clickListener;

	ShareCompleteCallback(ShareClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onComplete() {
		clickListener.editor.hideLoading();
		clickListener.editor.finish();
	}
}
