/*
 * Applies an icon load result to a message view binder: when a bitmap is present, the icon's
 * checksum goes into the bound message model and the bitmap goes into the app image view.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class IconCallback extends NdCallbackListener {
    final MessageViewBinder binder;

    IconCallback(MessageViewBinder binder) {
        this.binder = binder;
    }

    public void onIconResult(int code, NdIcon icon) {
        // A null icon or a null bitmap changes nothing, and the result code is not checked.
        if (null != icon) {
            Bitmap bitmap = icon.getImg();
            if (bitmap != null) {
                binder.messageModel.setCheckSum2(icon.getCheckSum());
                binder.appView.appView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onIconResult(code, (NdIcon)value);
    }
}
