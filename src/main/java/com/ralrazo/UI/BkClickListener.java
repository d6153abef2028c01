/*
 * Watches the city picker's search box and passes the trimmed text to the dialog after each edit.
 */
package com.ralrazo.UI;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the city picker's search box: searches the text once typing pauses; cleared text
 * brings the picker views back.
 */
class BkClickListener implements TextWatcher {
	final CityPickerDialog host;

	BkClickListener(CityPickerDialog host) {
		this.host = host;
	}

	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// Text that trims to empty goes straight to performSearch and anything else to
		// scheduleSearch, so a box holding only spaces counts as cleared.
		if (text.length() == 0)
			host.performSearch(text);
		else
			host.scheduleSearch(text);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
