/*
 * Click handler for the time picker popup's buttons: it copies both wheel positions into the
 * popup's hour and minute, then forwards the click to confirmListener if one is set.
 */
package com.ralrazo.Ctrl;

import android.view.View;

class PickerClickListener implements View.OnClickListener {
	final TimePickerPopup picker;

	PickerClickListener(TimePickerPopup picker) {
		this.picker = picker;
	}

	public void onClick(View view) {
		this.picker.hour = picker.hourWheel.getCurrentItem();
		this.picker.minute = picker.minuteWheel.getCurrentItem();
		if (this.picker.confirmListener != null) {
			this.picker.confirmListener.onClick(view);
		}

	}
}
