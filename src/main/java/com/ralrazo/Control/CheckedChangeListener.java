/*
 * Binds one ContactInfo to a compound button, so each toggle is reported to AlarmListActivity
 * together with that contact and the new checked state.
 */
package com.ralrazo.Control;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ralrazo.CommData.ContactInfo;

class CheckedChangeListener implements OnCheckedChangeListener {
	final AlarmListActivity handler;
	private final ContactInfo item;

	CheckedChangeListener(AlarmListActivity _handler, ContactInfo _item) {
		handler = _handler;
		item = _item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		handler.onContactCheckedChanged(item, isChecked);
	}

}
