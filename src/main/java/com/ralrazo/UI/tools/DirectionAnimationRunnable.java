/*
 * Animates the compass on a worker thread. Every 10 ms it moves the activity's unusedCount one
 * step toward unusedIndex and posts a DelayedCompassUpdate to the UI thread. When the two values
 * meet, the orientation sensor listener is registered again at the fastest rate.
 */
package com.ralrazo.UI.tools;

import android.hardware.Sensor;
import android.hardware.SensorManager;

class DirectionAnimationRunnable implements Runnable {
	final WealthyDirectionListener listener;

	DirectionAnimationRunnable(WealthyDirectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// 每次转动一度，直到到达目标角度
		while (listener.activity.unusedCount != listener.activity.unusedIndex) {
			try {
				Thread.sleep(10);
				if (listener.activity.unusedIndex > listener.activity.unusedCount)
					listener.activity.unusedCount += 1;
				else
					listener.activity.unusedCount -= 1;
				listener.activity.runOnUiThread(new DelayedCompassUpdate(this));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Restores sensor updates, which WealthyDirectionListener.onEnabledChanged may have
		// unregistered, only after the animation finishes.
		listener.activity.sensorManager.registerListener(listener.activity,
				listener.activity.sensorManager
						.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
	}
}
