/*
 * Finishes a submit started by SubmitClickListener2. It calls the page's
 * onVisibilityChanged(false). On status 0 it updates the photo views when photo data is set and
 * then runs the page's bind dialog check; on any other status it shows an error dialog. In every
 * case it re-enables the submit button.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

final class SubmitCallback extends NdCallbackListener {
    final SubmitClickListener2 parent;
    final View button;

    SubmitCallback(SubmitClickListener2 listener, View view) {
        parent = listener;
        button = view;
    }

    @Override
    public void callback(int statusCode, Object data) {
        parent.page.onVisibilityChanged(false);
        if (statusCode == 0) {
            // After a successful submit with a photo, the hint is hidden and the image and change
            // views are shown.
            if (parent.page.photoData != null) {
                parent.page.photoContainer.setBackgroundDrawable(null);
                parent.page.photoHintView.setVisibility(View.GONE);
                parent.page.photoImage.setVisibility(View.VISIBLE);
                parent.page.photoChangeView.setVisibility(View.VISIBLE);
            }
            // This check runs on every successful submit, with or without a photo.
            parent.page.checkAndShowBindDialog();
        } else {
            ErrorDialogHelper.showError(this, parent.page.getContext(), statusCode);
        }
        // The button is re-enabled after both branches, so a failed submit can be tried again.
        button.setEnabled(true);
    }
}
