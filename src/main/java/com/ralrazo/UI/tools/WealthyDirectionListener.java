/*
 * Turns a drag gesture into a compass animation run on a separate thread, and stops sensor input
 * while gestures are active.
 */
package com.ralrazo.UI.tools;

import com.ralrazo.Ctrl.GestureListener;

class WealthyDirectionListener implements GestureListener {
	final UIWealthyDirectionAty activity;
	
	WealthyDirectionListener(UIWealthyDirectionAty activity) {
		this.activity = activity;
	}

	@Override
	public void onDrag(float startOrienta, float endOrienta) {
		 int endOrent = (int) endOrienta;
		 int startOrent = (int) startOrienta;
		 // unusedIndex takes the start angle and unusedCount the end angle, each truncated and
		 // reduced modulo 360, e.g. 370.6 becomes 10. The runnable then steps unusedCount back
		 // toward unusedIndex.
		 activity.unusedValue = endOrienta - startOrienta;
		 activity.unusedIndex = startOrent % 360;
		 activity.unusedCount = endOrent % 360;
		 // Each drag starts a new animation thread.
		 new Thread(new DirectionAnimationRunnable(this)).start();
	}
	
	
	@Override
	public void onEnabledChanged(boolean isActive) {
		if(isActive)
			activity.sensorManager.unregisterListener(activity);
	}
}
