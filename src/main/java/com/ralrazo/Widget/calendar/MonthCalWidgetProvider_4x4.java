/*
 * Month-calendar provider; type index 1 selects the widgetMonthCal4x4 preference key.
 */
package com.ralrazo.Widget.calendar;

public class MonthCalWidgetProvider_4x4 extends MonthCalWidgetBaseProvider {

	@Override
	protected int getWidgetType() {
		
		return 1;
	}
}
