/*
 * A 4x1 widget provider that only supplies its own component for the base class's widget-id
 * lookup.
 */
package com.ralrazo.Widget;

import android.content.ComponentName;
import android.content.Context;

public class CalendarTwoWidgetProvider extends WidgetProvider_4x1 {

    @Override
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, CalendarTwoWidgetProvider.class);
    }

}
