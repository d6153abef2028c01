/*
 * Declares a custom View with only the standard context-and-attributes constructor, so layouts can
 * inflate it.
 */
package com.ralrazo.UI.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PerpetualCalendarView extends View
{
    public PerpetualCalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
