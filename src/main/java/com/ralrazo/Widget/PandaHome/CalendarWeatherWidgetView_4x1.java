/*
 * A widget view that forwards its lifecycle and touch events as bundles addressed to
 * WidgetPandaProvider_4x1. onLoad and onDestory record the widget id first, because both
 * sendEventToApp and the click bundle read mWidgetId.
 */
package com.ralrazo.Widget.PandaHome;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class CalendarWeatherWidgetView_4x1 extends PandaWidgetView
{
    private static final Class WIDGET_PROVIDER;
    private static final String TAG;
    
    static
    {
        TAG = CalendarWeatherWidgetView_4x1.class.getSimpleName();
        WIDGET_PROVIDER = WidgetPandaProvider_4x1.class;
    }
    
    public CalendarWeatherWidgetView_4x1(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }
    
    /**
     * Sends event code 3, which the provider's onReceive treats as disabling the widget; -1 stands
     * for no refresh action.
     */
    public void onDestory(int widgetId)
    {
        mWidgetId = widgetId;
        sendEventToApp(3, -1);
    }
    
    public void onLoad(int widgetId)
    {
        mWidgetId = widgetId;
        sendEventToApp(2, -1);
    }
    
    protected void sendClickEventToApp(int x, int y)
    {
        // Uses action type 6 and the same extra keys that WidgetPandaBaseProvider.onReceive reads
        // before it posts a click message.
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", 6);
        bundle.putInt("widget_id", mWidgetId);
        bundle.putInt("click_x", x);
        bundle.putInt("click_y", y);
        sendEventToApp(mContext, WIDGET_PROVIDER, bundle);
    }
    
    protected void sendEventToApp(int event, int refAction)
    {
        sendEventToApp(mContext, mWidgetId, event, WIDGET_PROVIDER, refAction);
    }
    
    public void setHomePackage(String packageName)
    {
    }
}
