/*
 * Feedback button of the FAQ screen: a click draws the whole window into a bitmap scaled down by
 * the display density, encodes it as PNG and starts FeedbackDrawActivity with the bytes under the
 * "shot" extra.
 */
package com.baidu.ufosdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * "Feedback": takes a screenshot of this screen at one pixel per dp, which keeps the PNG in the
 * intent small, and opens it for annotation.
 */
class FaqFeedbackClickListener implements View.OnClickListener {
	private final FeedbackFaqActivity activity;

	FaqFeedbackClickListener(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View root = activity.getWindow().getDecorView();
		// A density below 1 is clamped to 1, so the shot is never enlarged; at density 3 the scale
		// is 1/3, and at 0.75 it stays 1.
		float scale = 1f / Math.max(activity.getResources().getDisplayMetrics().density, 1f);
		// A 1080x1920 decor view at density 3 gives a 360x640 bitmap; the max keeps a view that
		// has not been laid out (size 0) from making createBitmap throw on a zero width or height.
		int w = Math.max((int) (root.getWidth() * scale), 1);
		int h = Math.max((int) (root.getHeight() * scale), 1);
		Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		// The canvas is scaled by the same factor so the full-size view tree fits the smaller
		// bitmap.
		canvas.scale(scale, scale);
		root.draw(canvas);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The bitmap is freed right after encoding; only the PNG bytes go on.
		shot.recycle();
		Intent intent = new Intent(activity, FeedbackDrawActivity.class);
		intent.putExtra("shot", out.toByteArray());
		activity.startActivity(intent);
	}
}
