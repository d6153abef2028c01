/*
 * Adapter that shows each alarm as a time, a repeat text and an on/off switch. Toggling the switch
 * rewrites the alarm's state and saves it through the user module. The edit button's listener
 * receives the alarm it belongs to. setItems replaces the list and refreshes the rows at once.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.R;
import com.ralrazo.UI.Alarm.UIAlarmSetAty;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice alarms' list rows. An alarm is kept in a ContactInfo: city = hour, phone = minute,
 * address = the repeat days, website = "1" weekly, "2" once, "0" switched off.
 */
public class AlarmListActivity extends BaseAdapter {
	/**
	 * Needed both to inflate rows and to reach ModuleController when saving.
	 */
	final Context context;
	private List items = new ArrayList();

	public AlarmListActivity(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static String twoDigits(String value) {
		// Pads single digits only: "7" gives "07", while "12" and null come back unchanged.
		return value != null && value.length() == 1 ? "0" + value : value;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_alarm_setting, parent, false);
		}
		ContactInfo item = (ContactInfo) items.get(position);
		((TextView) view.findViewById(R.id.alarm_item_time)).setText(twoDigits(item.getCity()) + ":" + twoDigits(item.getPhone()));
		// A null repeat text is treated as empty, and then the row shows 仅一次.
		String repeat = item.getAddress() == null ? "" : item.getAddress();
		((TextView) view.findViewById(R.id.alarm_item_repeat)).setText(
				repeat.length() == 0 ? "仅一次" : UIAlarmSetAty.buildRepeatText("", repeat));
		CheckBox on = (CheckBox) view.findViewById(R.id.alarm_item_switch);
		// The listener is cleared before setChecked because a recycled row still holds the
		// previous alarm's listener, which would otherwise fire and save the wrong alarm.
		on.setOnCheckedChangeListener(null);
		// Only "0" counts as off; any other value, null included, shows the switch on.
		on.setChecked(!"0".equals(item.getWebsite()));
		on.setOnCheckedChangeListener(new CheckedChangeListener(this, item));
		view.findViewById(R.id.alarm_item_edit).setOnClickListener(new AlarmEditClickListener(this, item));
		return view;
	}

	/** Switches the alarm on (weekly, or once without repeat days) or off, and saves it. */
	void onContactCheckedChanged(ContactInfo item, boolean isChecked) {
		String repeat = item.getAddress() == null ? "" : item.getAddress();
		// An alarm with repeat days turns on as "1"; one without turns on as "2"; switching off
		// always writes "0".
		item.setWebsite(isChecked ? (repeat.length() == 0 ? "2" : "1") : "0");
		ModuleController.getInstance(context).getUserModule().UpdateAlarmItemInfo(item);
	}
}
