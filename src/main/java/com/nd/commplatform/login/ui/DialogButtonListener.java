/*
 * Routes clicks from the photo area and the photo option buttons. A click on the photo container
 * re-initialises the page's view. Gallery and camera clicks schedule the matching page action
 * after 50 ms. Delete hides the container and clears both the bitmap and the raw photo data.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.login.ui.Res.IdRes;

class DialogButtonListener implements View.OnClickListener {
    final ThirdAccountContent page;

    DialogButtonListener(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    @Override
    public void onClick(View view) {
        // This test is separate from the id checks below, so a container click also goes through
        // the id dispatch.
        if (view == page.photoContainer) {
            page.initView();
        }
        int viewId = view.getId();
        if (viewId == IdRes.galleryButton) {
            // The action is posted rather than called, so it runs on a later turn of the view's
            // message queue, about 50 ms after this click returns.
            page.postDelayed(new CloseDelayTask(this), 50L);
        } else if (viewId == IdRes.cameraButton) {
            page.postDelayed(new RefreshDelayTask(this), 50L);
        } else if (viewId == IdRes.deleteButton) {
            page.photoContainer.setVisibility(View.GONE);
            // Both fields are cleared together; SubmitClickListener2 then finds photoData null and
            // sends no photo.
            page.photoBitmap = null;
            page.photoData = null;
        }
    }
}
