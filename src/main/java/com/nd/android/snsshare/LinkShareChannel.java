/*
 * ShareSDK channel that shares text and image when the content has a URL, and only the image when
 * the URL is null or empty.
 */
package com.nd.android.snsshare;

import android.content.Context;

class LinkShareChannel extends ShareChannelByShareSDK {

	LinkShareChannel(Context ctx, String title, String url, boolean die) {
		super(ctx, title, url, die);
	}

	@Override
	public ShareType getSupportedShareTypeForContent(ShareContent content) {
		// 没有链接时只分享图片
		if(content.url==null||content.url.length()==0){
			return ShareType.IMAGE_ONLY;
		}
		return ShareType.TEXT_AND_IMAGE;
	}
}
