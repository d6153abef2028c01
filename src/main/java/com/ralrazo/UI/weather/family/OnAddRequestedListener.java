/*
 * Callback the adapter fires when a row asks to pick a contact.
 */
package com.ralrazo.UI.weather.family;

public interface OnAddRequestedListener{
	public void onAddRequested();
}
