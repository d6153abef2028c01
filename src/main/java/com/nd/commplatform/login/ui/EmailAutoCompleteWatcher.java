/*
 * Offers email completions in an AutoCompleteTextView: on each text change it takes the part
 * before '@' and builds one entry per suffix in EmailSuffixes.suffixes, installing them through a
 * new ArrayAdapter. Whether typing an '@' closes or keeps the drop-down depends on
 * ContentManager.isDropDownKept().
 */
package com.nd.commplatform.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

class EmailAutoCompleteWatcher implements TextWatcher {
	private AutoCompleteTextView view;
	/**
	 * Sized once to the suffix count and refilled in place on every update.
	 */
	private String[] completions = null;

	public EmailAutoCompleteWatcher(AutoCompleteTextView view) {
		this.view = view;
		completions = new String[EmailSuffixes.suffixes.length];
	}

	public void updateCompletions(String prefix) {
		if (prefix == null || prefix.length() == 0)
			return;
		// Only an '@' after the first character trims the prefix: "bob@x" gives "bob" plus each
		// suffix, while "@x" is kept whole.
		int index = prefix.indexOf('@');
		if (index > 0)
			prefix = prefix.substring(0, index);
		for (int i = 0; i < completions.length; i++) {
			completions[i] = prefix + EmailSuffixes.suffixes[i];
		}

		// A new adapter is built every time, from the same array that was just rewritten.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(), SdkRes.LayoutRes.ndAccountEmailItem,
				completions);
		view.setAdapter(adapter);
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String prefix = s.toString();
		int pos1 = prefix.indexOf('@');
		// Emptied text removes the adapter and closes the list.
		if (prefix.length() == 0) {
			view.setAdapter(null);
			view.dismissDropDown();
			return;
		} else if (ContentManager.isDropDownKept()) {
			if (pos1 >= 0)
				return;
		} else {
			// Otherwise an '@' typed as the last character closes the list, and an '@' elsewhere
			// leaves it; in both modes only text without '@' reaches updateCompletions.
			if (pos1 == prefix.length() - 1) {
				view.dismissDropDown();
				view.dismissDropDown();
				view.dismissDropDown();
				return;
			}
			if (pos1 >= 0)
				return;
		}

		updateCompletions(s.toString());
	}
}
