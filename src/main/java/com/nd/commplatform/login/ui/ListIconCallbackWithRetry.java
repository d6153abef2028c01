/*
 * Applies an icon result to a ListItemBinder the way ListIconCallback does, with one difference:
 * when no bitmap arrived but a checksum did, the checksum is still saved into the cached item data
 * and the icon view stays as it was.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class ListIconCallbackWithRetry extends NdCallbackListener {
    final ListItemBinder binder;

    ListIconCallbackWithRetry(ListItemBinder binder) {
        this.binder = binder;
    }

    public void onIconResult(int code, NdIcon icon) {
        if (null != icon) {
            Bitmap bitmap = icon.getImg();
            if (bitmap != null) {
                binder.cache.setIconCheckSum(icon.getCheckSum());
                binder.item.iconView.setImageBitmap(bitmap);
            } else if (icon.getCheckSum() != null) {
                binder.cache.setIconCheckSum(icon.getCheckSum());
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onIconResult(code, (NdIcon)value);
    }
}
