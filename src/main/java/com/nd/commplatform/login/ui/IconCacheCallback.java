/*
 * Handles an icon fetch result for an icon loader. It rebuilds an icon request from the result,
 * then either caches the icon or removes any cached copy and clears its image, and finally reports
 * to the loader. When no icon came back, the request is built from the key and dimension saved at
 * construction, so the loader can still match the failure to what it asked for.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.login.ui.IconProvider.IconRequest;

class IconCacheCallback extends NdCallbackListener {
    final IconLoader owner;
    private String url;
    private int dimension;

    public IconCacheCallback(IconLoader appCache, String iconKey, int iconDimension) {
        owner = appCache;
        url = iconKey;
        dimension = iconDimension;
    }

    public void onIconLoaded(int statusCode, NdIcon icon) {
        if (icon == null) {
            IconRequest request = new IconRequest();
            request.setId(url);
            request.setDimension(dimension);
            owner.onIconLoaded(request, statusCode, icon);
            return;
        }

        // The flag is set to false on every icon that arrives through this callback.
        icon.setCached(false);

        IconRequest request = new IconRequest();
        // From here on, the request uses the icon's own id and dimension, not the stored key and
        // dimension.
        request.setId(icon.getId());
        request.setDimension(icon.getDimension());

        // an all-'f' checksum means there is no image: drop the cached entry instead of storing it
        if (!"ffffffffffffffffffffffffffffffff".equals(icon.getCheckSum())) {
            owner.cacheIcon(request, icon);
        } else {
            owner.removeCachedIcon(request);
            icon.setImg(null);
        }
        owner.onIconLoaded(request, statusCode, icon);
    }

    @Override
    public void callback(int code, Object data) {
        onIconLoaded(code, (NdIcon) data);
    }
}
