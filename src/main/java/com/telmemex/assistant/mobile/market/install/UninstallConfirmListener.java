/*
 * Dialog button handler that sets the dialog's mShowing field to false, dismisses the dialog, and
 * asks AppInstallHelper to uninstall.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Field;

class UninstallConfirmListener implements DialogInterface.OnClickListener {
    private final Context context;
    /**
     * Holds whatever string the creator passes. AppInstallHelper passes an APK path here, and
     * uninstallPackage treats it as a path.
     */
    private final String packageName;

    UninstallConfirmListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Order: the field is reset, the dialog is dismissed if not null, and then uninstallPackage
     * resolves the package from the archive and opens the uninstall screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sets the dialog's internal mShowing flag through reflection
        try {
            Class<?> superclass = dialog.getClass().getSuperclass();
            Field field = superclass.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        AppInstallHelper.uninstallPackage(this.context, this.packageName);
    }
}
