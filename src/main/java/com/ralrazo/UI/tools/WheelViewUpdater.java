/*
 * Runnable that moves the wheel view to the item index returned by the activity's indexOfSelected.
 */
package com.ralrazo.UI.tools;

import thirdParty.WheelView.WheelView;

class WheelViewUpdater implements Runnable {
	final UICalendarHuLiMoreInfoAty activity;
	private final WheelView wheelView;
	
	WheelViewUpdater(UICalendarHuLiMoreInfoAty activity, final WheelView view) {
		this.activity = activity;
		this.wheelView = view;
	}

	@Override
	public void run() {
		int index = activity.indexOfSelected();
		wheelView.setCurrentItem(index);
	}
}
