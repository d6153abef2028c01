/*
 * Opens the alarm-setting screen for an existing entry on click. It puts the held ContactInfo
 * under "item" and sets "isnew" to false in a Bundle, then starts UIAlarmSetAty through the
 * owner's context.
 */
package com.ralrazo.Control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.UI.Alarm.UIAlarmSetAty;

class AlarmEditClickListener implements OnClickListener {

	private final AlarmListActivity owner;
	private final ContactInfo item;

	AlarmEditClickListener(AlarmListActivity owner, ContactInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner.context, UIAlarmSetAty.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isnew", false);
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		// This flag lets startActivity succeed when owner.context is not an Activity, such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.owner.context.startActivity(intent);
	}
	
	
}
