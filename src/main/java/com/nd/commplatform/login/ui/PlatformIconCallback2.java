/*
 * Sets a loaded platform icon's bitmap on the image view given at construction when the status
 * code is 0; any other status leaves the view as it was.
 */
package com.nd.commplatform.login.ui;

import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class PlatformIconCallback2 extends NdCallbackListener {
    final ThirdAccountContent page;
    final ImageView iconView;

    PlatformIconCallback2(ThirdAccountContent thirdAccountContent, ImageView imageView) {
        page = thirdAccountContent;
        iconView = imageView;
    }

    public void onIconLoaded(int statusCode, NdIcon icon) {
        if (statusCode == 0) {
            iconView.setImageBitmap(icon.getImg());
        }
    }

    @Override
    public void callback(int code, Object data) {
        // The payload must be an NdIcon; the cast fails for any other type.
        onIconLoaded(code, (NdIcon) data);
    }
}
