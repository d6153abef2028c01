/*
 * Builds ShareSDK ShareParams from a ShareContent. It picks the text, image or web page type from
 * the channel's supported share type. The bitmap goes in directly or through a temp file,
 * depending on the channel. Null content gives empty params.
 */
package com.nd.android.snsshare;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform.ShareParams;

class ShareParamsBuilder implements ShareChannelByShareSDK.ShareParamMaker {

	final ShareChannelByShareSDK shareChannel;

	ShareParamsBuilder(ShareChannelByShareSDK sdk) {
		shareChannel = sdk;
	}

	@Override
	public ShareParams getShareParams(ShareContent content) {
		ShareParams sp = new ShareParams();
		if (content != null) {
			String text = content.text;
			Bitmap bm = content.bm;
			String imgUrl = content.imageUrl;

			int shareType;
			ShareType type = shareChannel.getSupportedShareTypeForContent(content);
			// Text-only drops both image sources, while image-only blanks the text. So IMAGE_ONLY
			// content still sends its bitmap, with text "".
			if (type == ShareType.TEXT_ONLY) {
				// text
				shareType = 1;
				bm = null;
				imgUrl = null;
			} else if (type == ShareType.IMAGE_ONLY) {
				// image
				shareType = 2;
				text = "";
			} else {
				// web page
				shareType = 4;
			}
			sp.setTitleUrl(content.url);

			// Without a title a fixed default title is used and no url is set, although titleUrl
			// was already set above.
			if (content.title != null) {
				sp.setTitle(content.title);
				sp.setUrl(content.url);
			} else {
				sp.setTitle("无忧天气分享");
			}
			if (text != null) {
				sp.setText(text);
			}
			if (bm != null) {
				// The channel's wrapper may replace the bitmap, for example by cropping it, before
				// it is sent.
				if (shareChannel.shareImageWrapper != null) {
					bm = shareChannel.shareImageWrapper.getShareImage(bm);
				}
				if (shareChannel.canSendImageData) {
					sp.setImageData(bm);
				} else {
					// Channels that cannot take image data get the bitmap through a temp file. A
					// null path leaves no image set.
					shareChannel.writeImageDataToTmpFile(bm);
					String tmpFilePath = shareChannel.getTmpFilePath();
					if (tmpFilePath != null) {
						sp.setImagePath(tmpFilePath);
					}
				}
			} else if (!TextUtils.isEmpty(imgUrl)) {
				// The URL image is used only when no bitmap remains after the type check.
				sp.setImageUrl(imgUrl);
			}
			sp.setShareType(shareType);
		}
		return sp;
	}
}
