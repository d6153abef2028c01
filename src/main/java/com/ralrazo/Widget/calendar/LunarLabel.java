/*
 * Holds one day cell's label text and ARGB colour for getDayLabel.
 */
package com.ralrazo.Widget.calendar;

class LunarLabel {
	String text;
	int color;
}
