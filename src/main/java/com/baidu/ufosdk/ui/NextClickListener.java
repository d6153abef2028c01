/*
 * The two posted messages run on the main thread after onClick returns, in order, so the result is
 * already set when message 2 finishes the activity.
 */
package com.baidu.ufosdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** "Next": hands the annotated screenshot back as the screen's result ("shot") and closes it. */
class NextClickListener implements android.view.View.OnClickListener {
	private final FeedbackDrawActivity activity;

	NextClickListener(FeedbackDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		activity.handler.obtainMessage(1).sendToTarget();
		Intent data = new Intent();
		// Without a draw view the result is still RESULT_OK but carries no "shot" extra.
		if (activity.drawView != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			activity.drawView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			data.putExtra("shot", out.toByteArray());
		}
		activity.setResult(Activity.RESULT_OK, data);
		activity.handler.obtainMessage(2).sendToTarget();
	}
}
