/*
 * Shows a loaded avatar on the PersonInfoContent panel. When the icon has a bitmap, it goes into
 * avatarImage, avatarView's background is cleared, and the image and its action views replace
 * defaultAvatar.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class AvatarLoadListener extends NdCallbackListener {
    final PersonInfoContent panel;

    AvatarLoadListener(PersonInfoContent panel) {
        this.panel = panel;
    }

    public void onIconLoaded(int errorCode, NdIcon icon) {
        // This runs first for every reply. Only the presence of a bitmap decides whether the views
        // change, whatever errorCode holds.
        panel.onVisibilityChanged(false);
        if (icon != null && icon.getImg() != null) {
            panel.avatarImage.setImageBitmap(icon.getImg());
            panel.avatarView.setBackgroundDrawable(null);
            panel.defaultAvatar.setVisibility(View.GONE);
            panel.avatarImage.setVisibility(View.VISIBLE);
            panel.avatarActions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callback(int errorCode, Object data) {
        onIconLoaded(errorCode, (NdIcon) data);
    }
}
