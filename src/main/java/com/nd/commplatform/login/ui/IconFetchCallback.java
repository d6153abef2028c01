/*
 * Handles an icon fetched for an IconLoader: builds an IconProvider.IconRequest, updates the
 * loader's cache according to the icon's checksum, and reports to owner.onIconLoaded on both
 * branches; callback casts the data to NdIcon.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

class IconFetchCallback extends NdCallbackListener {
	final IconLoader owner;

	public IconFetchCallback(IconLoader owner, String cacheKey, int dimension) {
		this.owner = owner;
		this.cacheKey = cacheKey;
		this.dimension = dimension;
	}

	private String cacheKey;
	private int dimension;

	public void onIcon(int status, NdIcon icon) {
		// Without an icon, the request is rebuilt from the key and dimension saved at construction
		// so the loader can still match the reply.
		if (icon == null) {
			IconProvider.IconRequest request = new IconProvider.IconRequest();
			request.setId(cacheKey);
			request.setDimension(dimension);
			owner.onIconLoaded(request, status, icon);
		} else {
			// The fetched icon is flagged as not cached before it is stored or reported.
			icon.setCached(false);
			IconProvider.IconRequest request = new IconProvider.IconRequest();
			// With an icon, its own id and dimension identify the request instead of the saved
			// values.
			request.setId(icon.getId());
			request.setDimension(icon.getDimension());
			// an all-'f' checksum marks an icon without image data
			if (!"ffffffffffffffffffffffffffffffff".equals(icon.getCheckSum())) {
				owner.cacheIcon(request, icon);
			} else {
				// Such an icon drops any cached entry and loses its image before it is reported.
				owner.removeCachedIcon(request);
				icon.setImg(null);
			}

			owner.onIconLoaded(request, status, icon);
		}
	}
	
	public void callback(int status, Object data) {
		this.onIcon(status, (NdIcon) data);
	}
}
