/*
 * Mirrors the toggle panel's radio group onto the panel. The open option sets checked and selects
 * the panel's button, the close option clears both, and other ids are ignored.
 */
package com.ralrazo.scenelib.activity.selector;

import android.widget.RadioGroup;

import com.ralrazo.scenelib.R;

class ToggleCheckListener implements RadioGroup.OnCheckedChangeListener{
	
	final ToggleOptionPanel panel;
	
	ToggleCheckListener(ToggleOptionPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.opt_open:
			panel.checked = true;
			panel.button.setSelected(true);
			break;

		case R.id.opt_close:
			panel.checked = false;
			panel.button.setSelected(false);
			break;
		default:
			break;
		}
	}
}
