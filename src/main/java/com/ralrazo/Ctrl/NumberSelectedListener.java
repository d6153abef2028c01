package com.ralrazo.Ctrl;

/**
 * Told by NumberPickerPopup which of its values was confirmed.
 */
public interface NumberSelectedListener {
	void onNumberSelected(int index, Object value);
}
