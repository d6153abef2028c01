package com.baidu.ufosdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/** "Feedback": takes a screenshot of this screen and opens it for annotation. */
class FaqFeedbackClickListener implements View.OnClickListener {
	private final FeedbackFaqActivity activity;

	FaqFeedbackClickListener(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View root = activity.getWindow().getDecorView();
		int w = Math.max(root.getWidth(), 1);
		int h = Math.max(root.getHeight(), 1);
		Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		shot.recycle();
		Intent intent = new Intent(activity, FeedbackDrawActivity.class);
		intent.putExtra("shot", out.toByteArray());
		activity.startActivity(intent);
	}
}
