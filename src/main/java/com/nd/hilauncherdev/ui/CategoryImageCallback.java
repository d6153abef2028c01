/*
 * Shows a category image once its asynchronous load finishes, reaching the category view through
 * the adapter and fading the image in.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;

/**
 * 分类图片加载完成回调
 *
 */
class CategoryImageCallback implements AsyncImageLoader.ImageCallback {
	final ThemeShopV2ForCategoryView.ThemeCatagoryItemAdapter adapter;
	
	CategoryImageCallback(ThemeShopV2ForCategoryView.ThemeCatagoryItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		if(adapter.categoryView.mCategoryContentView != null) {
			// The target view is the one whose tag equals the image URL; if no view under the
			// content view carries that tag now, the image is dropped.
			ImageView mImageView = (ImageView) adapter.categoryView.mCategoryContentView.findViewWithTag(imageUrl);	
			if (mImageView != null && imageDrawable != null) {	
				mImageView.setImageDrawable(imageDrawable);
				// Fades from 70% to full opacity over 1000 ms.
				AlphaAnimation mAnima = new AlphaAnimation(0.7F, 1.0f);
				mAnima.setDuration(1000);
				mImageView.startAnimation(mAnima);
			}
		}
	}
}
