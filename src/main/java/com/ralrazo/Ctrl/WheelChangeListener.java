/*
 * Scroll listener for the time picker wheels: when scrolling ends, it stores the wheel's position
 * in hour or minute, chosen by view id, then reports both values to callback, which must be set.
 */
package com.ralrazo.Ctrl;

import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.OnWheelScrollListener;

class WheelChangeListener implements OnWheelScrollListener {
	final TimePickerPopup picker;

	WheelChangeListener(TimePickerPopup picker) {
		this.picker = picker;
	}

	public void onScrollingStarted(WheelView wheel) {
	}

	public void onScrollingFinished(WheelView wheel) {
		switch(wheel.getId()) {
			case R.id.picker_hour_view:
				this.picker.hour = this.picker.hourWheel.getCurrentItem();
				break;
			case R.id.picker_minute_view:
				this.picker.minute = this.picker.minuteWheel.getCurrentItem();
		}

		this.picker.callback.onTimeChanged(this.picker.hour, this.picker.minute);
	}
}
