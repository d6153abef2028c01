/*
 * Writes edited phone text into the adapter's list at the row position that getView stored in the
 * phone field's tag.
 */
package com.ralrazo.UI.weather.family;

import android.text.Editable;

class TelWatcher extends HolderTextWatcher {
	
	TelWatcher(FamilyListAdapter owner, ViewHolder holder) {
		super(owner, holder);
		this.adapter = owner;
	}

	final FamilyListAdapter adapter;

	@Override
	public void onTextEdited(Editable s, ViewHolder holder) {
		int position = (Integer) holder.telEdit.getTag();
		adapter.setTelAt(s.toString(), position);
	}
}
