package com.ralrazo.Ctrl;

/**
 * Told when a tips card with the given tips id is checked or unchecked.
 */
public interface TipsCardListener {
	void onCardChecked(int tipsId, boolean checked);
}
