/*
 * Image task tied to a SmartImageView: onBitmapLoaded stores the bitmap and calls complete(), so
 * the listener can read it through getBitmap. getDrawable returns null, and start and stop do
 * nothing.
 */
package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.loopj.android.image.SmartImageView;

/** 一个任务图像加载的图像与SmartImageView视图。 */
public class SmartImageViewTask extends AbstractImageTask implements
		BitmapCallback {
	final SmartImageView view;
	private String url;
	private String tag;
	private Bitmap bitmap;

	public SmartImageViewTask(SmartImageView view, String url, String tag,
			int width, int height) {
		super(width, height);
		this.view = view;
		this.url = url;
		this.tag = tag;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		this.bitmap = bitmap;
		complete();
	}

	@Override
	public Drawable getDrawable() {
		return null;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
	@Override
	public void start(){}
	@Override
	public void stop(){}
}
