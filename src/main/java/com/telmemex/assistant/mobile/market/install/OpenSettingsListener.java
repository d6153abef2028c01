/*
 * Dialog button handler that dismisses the dialog, opens the system Settings application list, and
 * then sets the dialog's mShowing field to false.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.lang.reflect.Field;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    private final Context context;

    OpenSettingsListener(Context context) {
        this.context = context;
    }

    /**
     * The Settings component is named explicitly. If it is absent, startActivity throws, and the
     * exception is caught here. The reflection sits in its own try so it runs even when the launch
     * fails. This handler writes false, whereas DismissListener writes true.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the dialog's internal mShowing flag through reflection
        try {
            Class<?> srcClass = dialog.getClass().getSuperclass();
            Field field = srcClass.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
