/*
 * Writes edited label text into the adapter's list at the row position that getView stored in the
 * label field's tag.
 */
package com.ralrazo.UI.weather.family;

import android.text.Editable;

class LabelWatcher extends HolderTextWatcher {
	
	LabelWatcher(FamilyListAdapter owner, ViewHolder holder) {
		super(owner, holder);
		this.adapter = owner;
	}

	final FamilyListAdapter adapter;

	@Override
	public void onTextEdited(Editable s, ViewHolder holder) {
		int position = (Integer) holder.labelEdit.getTag();
		adapter.setLabelAt(s.toString(), position);
	}
}
