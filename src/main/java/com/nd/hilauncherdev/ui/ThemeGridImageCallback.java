/*
 * Sets a loaded grid thumbnail on the view in the adapter's listView tagged with its URL and fades
 * it from 70% to full opacity over one second. A null listView, a view no longer carrying that tag
 * or a null drawable leaves the grid unchanged.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;

class ThemeGridImageCallback implements AsyncImageLoader.ImageCallback {
    final ThemeShopV6ThemeList.ThemeGridViewAdapter adapter;

    ThemeGridImageCallback(ThemeShopV6ThemeList.ThemeGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
        if (this.adapter.listView != null) {
            ImageView imageView = (ImageView) this.adapter.listView
                    .findViewWithTag(imageUrl);
            if (imageView != null && imageDrawable != null) {
                imageView.setImageDrawable(imageDrawable);
                AlphaAnimation a = new AlphaAnimation(0.7f, 1.0f);
                a.setDuration(1000);
                imageView.startAnimation(a);
            }
        }

    }
}
