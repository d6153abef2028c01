/*
 * Dialog button handler that sets the dialog's mShowing field to true before dismissing the
 * dialog.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class ShowingResetListener implements DialogInterface.OnClickListener {
    ShowingResetListener() {
    }

    /**
     * The reflection runs before the null check. A null dialog therefore throws inside the try, is
     * logged, and then the dismiss is skipped.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sets the dialog's internal mShowing flag through reflection
        try {
            Class<?> srcClass = dialog.getClass().getSuperclass();
            Field field = srcClass.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
