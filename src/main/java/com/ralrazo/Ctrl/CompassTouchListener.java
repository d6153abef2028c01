package com.ralrazo.Ctrl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the compass dial with the finger: each move adds the angle swept around the view centre.
 * The direction listener hears when a turn starts and, on release, the angle before and after.
 */
class CompassTouchListener implements View.OnTouchListener {
	final CompassView view;
	private float startAngle;

	CompassTouchListener(CompassView view) {
		this.view = view;
	}

	private double angleOf(float x, float y) {
		return Math.toDegrees(Math.atan2(y - view.getHeight() / 2.0f, x - view.getWidth() / 2.0f));
	}

	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.downX = view.lastTouchX = x;
			view.downY = view.lastTouchY = y;
			startAngle = view.angle;
			if (view.listener != null)
				view.listener.onEnabledChanged(true);
			break;
		case MotionEvent.ACTION_MOVE:
			double delta = angleOf(x, y) - angleOf(view.lastTouchX, view.lastTouchY);
			if (delta > 180)
				delta -= 360;
			else if (delta < -180)
				delta += 360;
			view.lastTouchX = x;
			view.lastTouchY = y;
			view.setAngle((float) (view.angle + delta));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (view.listener != null)
				view.listener.onDrag(startAngle, view.angle);
			break;
		}
		return true;
	}
}
