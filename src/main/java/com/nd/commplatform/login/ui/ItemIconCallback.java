/*
 * Applies an icon load result to an IconItemBinder: when a bitmap is present, the icon's checksum
 * is saved in the binder's cached item data and the bitmap replaces the default icon that loadIcon
 * set.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class ItemIconCallback extends NdCallbackListener {
    final IconItemBinder binder;

    ItemIconCallback(IconItemBinder binder) {
        this.binder = binder;
    }

    public void onIconResult(int code, NdIcon icon) {
        // A null icon or a null bitmap leaves the default icon in place.
        if (null != icon) {
            Bitmap bitmap = icon.getImg();
            if (bitmap != null) {
                binder.cache.setIconCheckSum(icon.getCheckSum());
                binder.item.iconView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onIconResult(code, (NdIcon)value);
    }
}
