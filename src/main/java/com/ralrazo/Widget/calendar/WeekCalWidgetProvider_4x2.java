/*
 * Week-calendar provider; type index 0 selects the widgetWeekCal4x2 preference key.
 */
package com.ralrazo.Widget.calendar;

public class WeekCalWidgetProvider_4x2 extends WeekCalWidgetBaseProvider{
		@Override
		protected int getWidgetType() {
			return 0;
		}
	}
