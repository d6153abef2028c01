/*
 * Contract for an image load: start or stop it, read its size and result, and notify a listener on
 * completion.
 */
package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 所有图像加载请求都有一个与它们相连的任务
 */
public interface ImageTask {
	void start();
	void stop();
	
	void setListener(LoadListener listener);
	int getWidth();
	int getHeight();
	void complete();//当任务图像加载完成。
	Drawable getDrawable();//如果加载了返回加载图像。
	Bitmap getBitmap();
}
