/*
 * When a row's focus icon is tapped, starts the contact picker and records that row as the
 * adapter's selected family so the picked contact fills it in; does nothing without a listener.
 */
package com.ralrazo.UI.weather.family;

import android.view.View;

import com.nd.calendar.greendao.Family;

class SelectFamilyListener implements View.OnClickListener{
	final FamilyListAdapter adapter;
	private final Family family;
	SelectFamilyListener(FamilyListAdapter adapter, Family family) {
		this.adapter = adapter;
		this.family = family;
	}
	
	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onAddRequested();//pickContact()
			adapter.selectedFamily = family;
		}
	}
}
