/*
 * Thin wrappers over Resources.getIdentifier for the drawable, layout and id types, always
 * searching the package of the Context passed in.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;

/**
 * Looks up the host app's resources by name; 0 when the app has none of that name.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        // The lookup by name happens at run time, so a renamed resource shows up only as 0 and not
        // as a build error.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }
}
