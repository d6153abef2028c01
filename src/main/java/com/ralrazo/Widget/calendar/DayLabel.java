/*
 * Text and color of a day cell's second line, built by getDayLabel and applied by the renderer.
 */
package com.ralrazo.Widget.calendar;

class DayLabel {
	  int color;
	  String text;

}
