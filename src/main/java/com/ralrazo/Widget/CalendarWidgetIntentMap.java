/*
 * Maps each clickable view id to the refresh Intent sent when that view is tapped, filled once in
 * the constructor. Ids from the calendar_widget_4x2_0 layout target CalendarOneWidgetProvider, and
 * ids from calendar_widget_4x1_0 target CalendarTwoWidgetProvider.
 */
package com.ralrazo.Widget;

import android.content.Intent;
import android.util.SparseArray;

import com.ralrazo.UI.R;

class CalendarWidgetIntentMap extends SparseArray<Intent> {
	@SuppressWarnings("rawtypes")
	CalendarWidgetIntentMap() {
		String twoClass = CalendarTwoWidgetProvider.class.getName();
		String oneClass = CalendarOneWidgetProvider.class.getName();
		
		// Each Intent is built with the same view id it is filed under.
		put(R.id.llParentLayout2, WidgetUtils.createRefreshIntent(R.id.llParentLayout2, oneClass));
		put(R.id.tvCalendar4x2_01, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x2_01, oneClass));
		
		put(R.id.iv_location, WidgetUtils.createRefreshIntent(R.id.iv_location, oneClass));
		put(R.id.iv_rain, WidgetUtils.createRefreshIntent(R.id.iv_rain, oneClass));
		put(R.id.iv_add, WidgetUtils.createRefreshIntent(R.id.iv_add, oneClass));
		
		put(R.id.llParentLayout, WidgetUtils.createRefreshIntent(R.id.llParentLayout, twoClass));
		put(R.id.tvCalendar4x1_01, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x1_01, twoClass));
		put(R.id.tvCalendar4x1_03, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x1_03, twoClass));
	}
}
