/*
 * Completes an asynchronous image load for ScrollPreviewAdapter by finding the gallery view tagged
 * with the loaded URL and setting the drawable on it. A cleared gallery, a view no longer carrying
 * that tag or a null drawable leaves everything unchanged.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;

class ScrollPreviewImageCallback implements AsyncImageLoader.ImageCallback{
    final ScrollPreviewAdapter adapter;
    ScrollPreviewImageCallback(ScrollPreviewAdapter adapter){
        this.adapter = adapter;
    }
    @Override
        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
            if (adapter.gallery != null) {
                ImageView imageView = (ImageView) adapter.gallery
                        .findViewWithTag(imageUrl);
                if (imageView != null && imageDrawable != null) {
                    imageView.setImageDrawable(imageDrawable);
                }
            }

        }
}
