/*
 * Icon result for one platform entry in PlatformListContent. The bitmap goes into the ImageView
 * captured at construction only when the code is 0 and both the icon and its image exist;
 * otherwise the view keeps its current image.
 */
package com.nd.commplatform.login.ui;

import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

class ThirdPlatformIconCallback extends NdCallbackListener {
	final PlatformListContent owner;
	
	private ImageView imageView;
	
	private NdThirdPartyPlatform platform;

	public ThirdPlatformIconCallback(PlatformListContent owner, ImageView imageView,
			NdThirdPartyPlatform platform) {
		this.owner = owner;
		this.imageView = imageView;
		this.platform = platform;
	}

	public void handleIcon(int errorCode, NdIcon icon) {
		if (errorCode == 0 && icon != null
				&& icon.getImg() != null) {
			imageView.setImageBitmap(icon.getImg());
		}
	}

	@Override
	public void callback(int errorCode, Object result) {
		handleIcon(errorCode, (NdIcon) result);
	}
}
