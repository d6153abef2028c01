package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;

import com.loopj.android.image.SmartImageView;

/** 提供处理异步图像加载的结果。 */
public class SmartImageViewHandler extends BitmapHandler {

	private BitmapSource source;
	final SmartImageView view;
	private Integer fallbackResId;

	public SmartImageViewHandler(SmartImageView view, BitmapSource pSource,
			Integer pFallbackResId) {
		this.view = view;
		this.source = pSource;
		this.fallbackResId = pFallbackResId;
	}

	@Override
	public void onBitmapReceived(Bitmap b) {
		// Obtain updated source from the view.
		//
		// This handler class is used for processing the results of all image
		// downloads. We need to
		// check here to see whether this result is still relevant to the
		// ImageView. (Is it still
		// assigned to the same image? Or has the image changed or been nulled
		// out in the meantime?)
		//
		BitmapSource updatedSource = com.loopj.android.image.SmartImageView
				.currentSource(view);

		// An identity check, so an equal but separate source object counts as stale and the result
		// is dropped.
		if (source == updatedSource) {

			// Success! set the bitmap or the default
			if (b != null && !b.isRecycled()) {
				this.view.setImageBitmap(b);
			} else if (fallbackResId != null)
				view.setImageResource(fallbackResId);
		}
	}
}
