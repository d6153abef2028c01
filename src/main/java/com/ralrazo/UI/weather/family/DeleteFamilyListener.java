/*
 * Deletes one row's family from the store, including its city links, then removes it from the
 * adapter's list and redraws the rows.
 */
package com.ralrazo.UI.weather.family;

import android.view.View;

import com.nd.calendar.greendao.Family;

class DeleteFamilyListener implements View.OnClickListener{
	final FamilyListAdapter adapter;
	private final Family family;
	DeleteFamilyListener(FamilyListAdapter adapter, Family family) {
		this.adapter = adapter;
		this.family = family;
	}
	
	@Override
	public void onClick(View view) {
		FamilyStore.getInstance(adapter.context).deleteFamily2(family.getId());
		adapter.families.remove(family);
		adapter.notifyDataSetChanged();
	}
}
