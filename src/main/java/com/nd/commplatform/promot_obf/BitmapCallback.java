/*
 * Callback that receives the bitmap produced by an image load.
 */
package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;

/** 加载图片完成回调接口。 */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
