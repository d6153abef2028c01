/*
 * Subclasses supply onTextEdited. The two other TextWatcher callbacks do nothing, so only the text
 * after each change reaches the subclass, together with the holder fixed at construction.
 */
package com.ralrazo.UI.weather.family;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher bound to one row's holder: each finished edit is handed on with that holder.
 */
abstract class HolderTextWatcher implements TextWatcher {
	private final ViewHolder holder;

	HolderTextWatcher(FamilyListAdapter owner, ViewHolder holder) {
		this.holder = holder;
	}

	public abstract void onTextEdited(Editable s, ViewHolder holder);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		onTextEdited(s, holder);
	}
}
