/*
 * Receives an icon load result and, when the code is 0 and a bitmap is present, sets it on the
 * ImageView given at construction; otherwise the view keeps whatever it showed before.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdFrameInnerContent;
import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

class PlatformIconCallback extends NdCallbackListener {

	final NdFrameInnerContent owner;
	public PlatformIconCallback(NdFrameInnerContent owner, ImageView imageView,
			NdThirdPartyPlatform aPlatForm) {
		this.owner = owner;
		iconView = imageView;
		platform = aPlatForm;
	}

	private ImageView iconView; 
	private NdThirdPartyPlatform platform;

	public void onIconLoaded(int code, NdIcon icon) {		
		// Any non-zero code, null icon or icon without an image is ignored, with no fallback
		// picture.
		if (code == 0 && icon != null && icon.getImg() != null) {
			iconView.setImageBitmap(icon.getImg());
		}
	}

	@Override
	public void callback(int code, Object result) {
		onIconLoaded(code, (NdIcon)result);
	}
}
