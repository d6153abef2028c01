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
    
    public void onDestory(int i)
    {
        // Event code 3 is dispatched by the provider's onReceive to onWidgetDisabled, which
        // unregisters this widget id.
        mWidgetId = i;
        sendEventToApp(3, -1);
    }
    
    public void onLoad(int i)
    {
        // Event code 2 is dispatched to onWidgetEnabled, which registers the id and starts the
        // update task.
        mWidgetId = i;
        sendEventToApp(2, -1);
    }
    
    protected void sendClickEventToApp(int i, int j)
    {
        Bundle bundle = new Bundle();
        // Action type 6 makes the provider read click_x and click_y and post message 7 to its
        // handler.
        bundle.putInt("action_type", 6);
        bundle.putInt("widget_id", mWidgetId);
        bundle.putInt("click_x", i);
        bundle.putInt("click_y", j);
        sendEventToApp(mContext, WIDGET_PROVIDER, bundle);
    }
    
    protected void sendEventToApp(int i, int j)
    {
        sendEventToApp(mContext, mWidgetId, i, WIDGET_PROVIDER, j);
    }
    
    public void setHomePackage(String s)
    {
    }
}
