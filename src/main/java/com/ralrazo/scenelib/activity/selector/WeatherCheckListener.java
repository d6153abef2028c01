/*
 * Mirrors the weather panel's radio group onto the panel. The open option sets enabled and selects
 * the add button, the close option clears both, and other ids are ignored.
 */
package com.ralrazo.scenelib.activity.selector;

import android.widget.RadioGroup;

import com.ralrazo.scenelib.R;

class WeatherCheckListener implements RadioGroup.OnCheckedChangeListener{
	
	final WeatherPanel panel;
	
	WeatherCheckListener(WeatherPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.weather_opt_open:
			panel.enabled = true;
			panel.addButton.setSelected(true);
			break;

		case R.id.weather_opt_close:
			panel.enabled = false;
			panel.addButton.setSelected(false);
			break;
		default:
			break;
		}
	}
}
