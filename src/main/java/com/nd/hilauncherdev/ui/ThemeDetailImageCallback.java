/*
 * Delivers a loaded preview to the gallery view tagged with its URL and fades it in from 70% to
 * full opacity over 300 ms.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;

class ThemeDetailImageCallback implements AsyncImageLoader.ImageCallback {
	final ThemeDetailGalleryAdapter adapter;

	ThemeDetailImageCallback(ThemeDetailGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		if (this.adapter.gallery != null) {
			ImageView imageView = (ImageView) this.adapter.gallery
					.findViewWithTag(imageUrl);
			if (imageView != null && imageDrawable != null) {
				imageView.setImageDrawable(imageDrawable);
				AlphaAnimation a = new AlphaAnimation(0.7f, 1.0f);
				a.setDuration(300);
				imageView.startAnimation(a);

				// 加载图片完成后刷新一次列表以加载下一张集要显示的
				if (!this.adapter.activity.bGalleryTouchFlag) {
					this.adapter.activity.bGalleryTouchFlag = true;
					((ThemeDetailGalleryAdapter) this.adapter.gallery
							.getAdapter()).notifyDataSetChanged();
				}
			}
		}

	}
}
