/*
 * Dialog button handler that dismisses the dialog and then uses reflection to set the mShowing
 * field declared one class above the dialog's runtime class to true.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DismissListener implements DialogInterface.OnClickListener {
    DismissListener() {
    }

    /**
     * The field is looked up only on the direct superclass. If the dialog's class hierarchy is
     * arranged differently, NoSuchFieldException is caught and logged, and the dismiss has still
     * happened.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sets the dialog's internal mShowing flag through reflection
        try {
            dialog.dismiss();
            Class<?> superclass = dialog.getClass().getSuperclass();
            Field field = superclass.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
