package com.ralrazo.UI;

import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own TabActivity shadow answers getTabHost() with a new, empty TabHost; a device
 * answers with the layout's @android:id/tabhost, which UIMainActivity casts to its CustomTabHost.
 * This shadow answers like the device.
 */
@Implements(TabActivity.class)
public class ShadowLayoutTabActivity extends ShadowActivityGroup {
    @RealObject
    TabActivity realTabActivity;

    @Implementation
    protected TabHost getTabHost() {
        return (TabHost) realTabActivity.findViewById(android.R.id.tabhost);
    }

    @Implementation
    protected TabWidget getTabWidget() {
        return getTabHost().getTabWidget();
    }
}
