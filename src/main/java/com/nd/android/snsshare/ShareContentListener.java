/*
 * Receives fetched share content. When called from ShareContentResponseHandler, content is null
 * whenever succuss is false.
 */
package com.nd.android.snsshare;

/**
 * 获取要分享的文字内容的回调接口
 */
interface ShareContentListener {

	void onContentReady(boolean succuss, ShareContent content);
}
