/*
 * Keeps one watcher per field in a WeakHashMap, so a field that is no longer referenced drops out
 * along with its watcher. attach adds a watcher only to AutoCompleteTextView fields, and only once
 * per field. hideKeyboard and showKeyboard remove and re-add that same watcher, and they do
 * nothing for a field never attached.
 */
package com.nd.commplatform.login.ui;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.WeakHashMap;

/**
 * Offers the common mail domains as completions while an account name is typed; hideKeyboard
 * stops the offers while the field is filled in by code, showKeyboard resumes them.
 */
public class EmailSuffixes {
	public static final String[] suffixes = {"@qq.com", "@163.com", "@126.com", "@sina.com",
			"@sohu.com", "@gmail.com", "@hotmail.com"};
	private static final WeakHashMap<EditText, EmailAutoCompleteWatcher> watchers =
			new WeakHashMap<EditText, EmailAutoCompleteWatcher>();

	public static void attach(EditText input) {
		// A plain EditText gets no watcher, so the later hide and show calls find nothing for it.
		if (input instanceof AutoCompleteTextView && !watchers.containsKey(input)) {
			EmailAutoCompleteWatcher w = new EmailAutoCompleteWatcher((AutoCompleteTextView) input);
			watchers.put(input, w);
			input.addTextChangedListener(w);
		}
	}

	public static void hideKeyboard(EditText input) {
		EmailAutoCompleteWatcher w = watchers.get(input);
		if (w != null) {
			input.removeTextChangedListener(w);
		}
	}

	public static void showKeyboard(EditText input) {
		EmailAutoCompleteWatcher w = watchers.get(input);
		if (w != null) {
			input.addTextChangedListener(w);
		}
	}
}
