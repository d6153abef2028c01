/*
 * Shows the prepared conversion text on the UI thread. The checked mode radio button decides which
 * text goes first in the view helper: solar first in Gregorian mode, lunar first in lunar mode.
 * The flipper then advances to its next child.
 */
package com.ralrazo.UI.tools;

import com.ralrazo.UI.R;

class DateConvertPostRunnable implements Runnable {
	final DateConvertRunnable parent;
	private final StringBuilder solarText, lunarText;
	DateConvertPostRunnable(final DateConvertRunnable parent, final StringBuilder solarText, final StringBuilder lunarText) {
		this.parent = parent;
		this.solarText = solarText;
		this.lunarText = lunarText;
	}

	@Override
	public void run() {
		switch (parent.activity.modeGroup.getCheckedRadioButtonId()) {
			case R.id.radioGregorian:
				parent.activity.viewHelper.setData(solarText.toString(), lunarText.toString());
				break;
			case R.id.radioLunarCalendar:
				parent.activity.viewHelper.setData(lunarText.toString(), solarText.toString());
				break;
		}
		// If neither known radio button is checked, no data is set, but the flipper still
		// advances.
		parent.activity.flipper.showNext();
	}
}
