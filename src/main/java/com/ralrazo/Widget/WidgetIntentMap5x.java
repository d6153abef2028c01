/*
 * Maps each clickable view id to the refresh Intent for the WidgetProvider_5x1 and
 * WidgetProvider_5x2 widgets, filled once in the constructor. Ids from calendar_widget_4x2_0
 * target WidgetProvider_5x2 and ids from calendar_widget_4x1_0 target WidgetProvider_5x1, with the
 * same keys as CalendarWidgetIntentMap.
 */
package com.ralrazo.Widget;

import android.content.Intent;
import android.util.SparseArray;

import com.ralrazo.UI.R;

class WidgetIntentMap5x extends SparseArray<Intent> {
	WidgetIntentMap5x() {
		String cls5x1 = WidgetProvider_5x1.class.getName();
		String cls5x2 = WidgetProvider_5x2.class.getName();
		
		put(R.id.llParentLayout2, WidgetUtils.createRefreshIntent(R.id.llParentLayout2, cls5x2));
		put(R.id.tvCalendar4x2_01, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x2_01, cls5x2));
		
		put(R.id.iv_location, WidgetUtils.createRefreshIntent(R.id.iv_location, cls5x2));
		put(R.id.iv_rain, WidgetUtils.createRefreshIntent(R.id.iv_rain, cls5x2));
		put(R.id.iv_add, WidgetUtils.createRefreshIntent(R.id.iv_add, cls5x2));
		
		put(R.id.llParentLayout, WidgetUtils.createRefreshIntent(R.id.llParentLayout, cls5x1));
		put(R.id.tvCalendar4x1_01, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x1_01, cls5x1));
		put(R.id.tvCalendar4x1_03, WidgetUtils.createRefreshIntent(R.id.tvCalendar4x1_03, cls5x1));
	}
}
