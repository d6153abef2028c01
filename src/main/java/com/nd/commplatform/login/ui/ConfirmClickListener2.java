/*
 * On confirm, it calls the page's onVisibilityChanged(true), registers a new ConfirmCallback with
 * the page and starts an unbind through the platform manager. That callback later reverses the
 * visibility call and reports the outcome.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final ThirdAccountContent page;

    ConfirmClickListener2(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.onVisibilityChanged(true);
        NdCallbackListener callback = new ConfirmCallback(this);
        page.addCallbackAny(callback);
        PlatformManager.getInstance().unbindPlatform(page.getContext(), callback);
    }
}
