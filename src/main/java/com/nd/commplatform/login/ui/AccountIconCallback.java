/*
 * Receives the result of an icon load and, when the status code is 0, sets the returned bitmap on
 * the image view given at construction; any other status leaves the view unchanged.
 */
package com.nd.commplatform.login.ui;

import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class AccountIconCallback extends NdCallbackListener {
    final ThirdAccountContent page;
    final ImageView iconView;

    AccountIconCallback(ThirdAccountContent thirdAccountContent, ImageView imageView) {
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
        // The payload is cast to NdIcon, so a payload of any other type fails here with a
        // ClassCastException.
        onIconLoaded(code, (NdIcon) data);
    }
}
