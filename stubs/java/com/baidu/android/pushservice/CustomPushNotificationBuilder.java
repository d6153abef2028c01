// Stand-in for Baidu Cloud Push's CustomPushNotificationBuilder (obfuscated setter names kept as
// the app calls them): it only records the layout, view ids, flags, defaults and icons it is given.
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public final int layoutId;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;
    public int notificationFlags;
    public int notificationDefaults;
    public int statusbarIcon;
    public int layoutDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId,
            int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    /** setLayoutDrawable */
    public void a(int drawable) {
        layoutDrawable = drawable;
    }

    /** setStatusbarIcon */
    public void b(int icon) {
        statusbarIcon = icon;
    }

    /** setNotificationFlags */
    public void c(int flags) {
        notificationFlags = flags;
    }

    /** setNotificationDefaults */
    public void d(int defaults) {
        notificationDefaults = defaults;
    }
}
