/*
 * Dialog button handler that opens the system installer for a stored APK path, then dismisses the
 * dialog and sets its mShowing field to true.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.lang.reflect.Field;

class InstallAnywayListener implements DialogInterface.OnClickListener {
    private final String apkPath;
    private final Context context;

    InstallAnywayListener(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    /**
     * Starts the installer before touching the dialog, so the install still starts even if the
     * reflection below fails.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInstallHelper.openInstaller(this.context, new File(this.apkPath));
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
