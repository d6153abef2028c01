package com.ralrazo.Ctrl;

/**
 * A card in the tips manager (lucky days, home widget, launcher tips): it can be put into editing
 * state, and its option menu can be opened and closed.
 */
public interface TipsCard {
	void closeMenu();

	void setEditing(boolean editing);

	boolean isMenuOpen();

	int getTipsId();
}
