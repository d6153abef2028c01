/*
 * Returns the shared ModuleController typed as AdControl, so callers depend only on the interface;
 * the class cannot be instantiated.
 */
package com.ralrazo.Control;

import android.content.Context;

/**
 * Hands out the app's module holder.
 */
public class ControlFactory {
    private ControlFactory() {
    }

    public static AdControl getInstance(Context context) {
        return ModuleController.getInstance(context);
    }
}
