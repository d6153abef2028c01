/*
 * Per-dot state for a RoundLoadView: start stamps the clock, and each draw derives the alpha from
 * the elapsed time and draws with the view's shared paint.
 */
package com.ralrazo.scenelib.customeview;

import android.graphics.Canvas;

/**
 * One dot of a RoundLoadView: once started it fades in and out over 600 ms.
 */
class LoadDot {
	final RoundLoadView view;
	int size;
	int x;
	int y;
	long startTime;

	LoadDot(RoundLoadView view) {
		this.view = view;
	}

	void start() {
		startTime = System.currentTimeMillis();
	}

	/** Draws the dot and returns its alpha (0 when idle). */
	float draw(Canvas canvas) {
		if (startTime == 0) {
			return 0f;
		}
		// At 300 ms t is 0.5 and sin gives full alpha 1; at 150 ms it gives about 0.71.
		float t = (System.currentTimeMillis() - startTime) / 600f;
		if (t >= 1f) {
			// Reset to 0 so the dot goes idle until it is started again.
			startTime = 0;
			return 0f;
		}
		float alpha = (float) Math.sin(Math.PI * t);
		view.paint.setAlpha((int) (alpha * 255));
		canvas.drawCircle(x, y, size / 2f, view.paint);
		return alpha;
	}
}
