/*
 * Callback the adapter calls after each accepted selection toggle.
 */
package com.ralrazo.UI.weather.family;

public interface SelectionListener {
	void onSelectionChanged();
}
