/*
 * Marks its row's Family private when the private button is tapped; the adapter saves the change
 * and redraws.
 */
package com.ralrazo.UI.weather.family;

import android.view.View;

import com.nd.calendar.greendao.Family;

class PrivateClickListener implements View.OnClickListener {
	final FamilyListAdapter adapter;
	private final Family family;

	PrivateClickListener(FamilyListAdapter adapter, Family family) {
		this.adapter = adapter;
		this.family = family;
		
	}
	@Override
	public void onClick(View view) {
		adapter.updateShareMode(this.family, false);
	}
}
